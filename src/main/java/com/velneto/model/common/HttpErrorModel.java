/*
 * Carries a request failure as message, data and state strings; createError builds the stock
 * failure with state "500" and empty data.
 */
package com.velneto.model.common;

public class HttpErrorModel {
	/**
	 * Fragments matching a state of 200, written either as a bare number or as a quoted string
	 * that opens the JSON object.
	 */
	public static final String SUCCESS_STATE_NUMBER = "\"state\":200";
	public static final String SUCCESS_STATE_STRING = "{\"state\":\"200\"";
	private String msg;
	private String data;
	private String state;


	public HttpErrorModel(String msgStr, String dataStr, String stateStr) {
		msg = msgStr;
		data = dataStr;
		state = stateStr;
	}

	public static HttpErrorModel createError(){
		HttpErrorModel httpErrorModel = new HttpErrorModel("网络异常","","500");
		return httpErrorModel;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setState(String state) {
		this.state = state;
	}



	public String getMsg() {
		return msg;
	}



	public String getData() {
		return data;
	}



	public String getState() {
		return state;
	}

}
