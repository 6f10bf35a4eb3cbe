/*
 * Holds one DataBean with name and url strings; the outer class and the nested one both implement
 * Serializable and only store values.
 */
package com.velneto.model.home;

import java.io.Serializable;

public class KindergartenModel implements Serializable {
	/**
	 * Null until setData is called.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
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
