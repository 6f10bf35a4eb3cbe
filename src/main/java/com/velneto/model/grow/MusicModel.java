/*
 * Holds a list of DataList entries, each pairing a name with a url string; the list is null until
 * setData runs, so check it before iterating.
 */
package com.velneto.model.grow;

import java.util.List;

public class MusicModel {
	private List<DataList> data;

	public List<DataList> getData() {
		return data;
	}

	public void setData(List<DataList> data) {
		this.data = data;
	}

	public static class DataList {
		private String name;
		private String url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
