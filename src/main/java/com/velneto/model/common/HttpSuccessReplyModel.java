/*
 * Same shape as the no-data reply: read-only state and msg, null unless filled reflectively.
 */
package com.velneto.model.common;

/**
 * 评论成功返回：{"state":200,"msg":"..."}
 */
public class HttpSuccessReplyModel {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
