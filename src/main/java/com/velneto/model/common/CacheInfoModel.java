/*
 * Keeps one int, moreAlbumPage, which reads 0 until set; the class is Serializable.
 */
package com.velneto.model.common;

import java.io.Serializable;

public class CacheInfoModel implements Serializable {
	private int moreAlbumPage;

	public int getMoreAlbumPage() {
		return moreAlbumPage;
	}

	public void setMoreAlbumPage(int moreAlbumPage) {
		this.moreAlbumPage = moreAlbumPage;
	}
}
