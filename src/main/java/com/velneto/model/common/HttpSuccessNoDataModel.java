/*
 * Has getters but no setters, so only reflection can fill state and msg.
 */
package com.velneto.model.common;

/**
 * 不带data的成功返回：{"state":200,"msg":"..."}
 */
public class HttpSuccessNoDataModel {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
