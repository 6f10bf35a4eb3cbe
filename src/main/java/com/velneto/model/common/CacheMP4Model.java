/*
 * Pairs an MP4url string with an MP4path string, both given at construction; there is no
 * no-argument constructor, and either setter can replace its value later.
 */
package com.velneto.model.common;

import java.io.Serializable;

public class CacheMP4Model implements Serializable {
	private String MP4url;
	private String MP4path;

	public CacheMP4Model(String MP4url, String MP4path) {
		this.MP4url = MP4url;
		this.MP4path = MP4path;
	}

	public String getMP4url() {
		return MP4url;
	}

	public void setMP4url(String MP4url) {
		this.MP4url = MP4url;
	}

	public String getMP4path() {
		return MP4path;
	}

	public void setMP4path(String MP4path) {
		this.MP4path = MP4path;
	}
}
