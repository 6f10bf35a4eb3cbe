/*
 * Wraps a single DataBean, not a list, whose only field is a title string. Both stay null until
 * set.
 */
package com.velneto.model.home;

public class HomeNoticeModel {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
