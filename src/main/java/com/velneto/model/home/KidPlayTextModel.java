/*
 * Wraps a list of DataBean items, each holding id, title, pic and url strings, with getters and
 * setters and no logic.
 */
package com.velneto.model.home;

import java.util.List;

public class KidPlayTextModel {
	/**
	 * Returned as the same reference that was set; null until setData runs.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String title;
		private String pic;
		private String url;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
