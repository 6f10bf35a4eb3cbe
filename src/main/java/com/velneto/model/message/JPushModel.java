/*
 * Holds code, title, content, res and date as strings plus a read flag, with getters and setters
 * only, and implements Serializable.
 */
package com.velneto.model.message;

import java.io.Serializable;

public class JPushModel implements Serializable {
	private String code;
	private String title;
	private String content;
	private String res;
	private String date;
	/**
	 * The only primitive field, so it can never be null and starts false on a new instance; its
	 * getter is named getRead, not isRead.
	 */
	private boolean read;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
