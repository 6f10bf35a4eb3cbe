/*
 * Holds the state, msg and data of a success reply as three strings; data stays raw text, so the
 * caller must parse any structure in it.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 通用成功返回：{"state":200,"msg":"...","data":"..."}
 */
public class HttpSuccessModel implements Serializable {
    private String state;
    private String msg;
    private String data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
