/*
 * Holds one msg string, null until setMsg is called.
 */
package com.velneto.model.more;

public class ShareUseModel {
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
