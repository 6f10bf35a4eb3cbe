/*
 * Holds a single url string, null until setUrl assigns it.
 */
package com.velneto.model.common;

public class ShareModel {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
