/*
 * Pairs one detail entry, typed as FeedbackListModel.DataBean, with a list of DataBean replies,
 * each holding account_name, content, add_time and add_time_i strings. All types in it implement
 * Serializable.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

public class FeedbackReplyModel implements Serializable {
	/**
	 * This DataBean is FeedbackListModel's nested class, not this file's own DataBean; the two
	 * share a simple name but are unrelated types.
	 */
	private FeedbackListModel.DataBean detail;
	private List<DataBean> data;

	public FeedbackListModel.DataBean getDetail() {
		return detail;
	}

	public void setDetail(FeedbackListModel.DataBean detail) {
		this.detail = detail;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String account_name;
		private String content;
		private String add_time;
		/**
		 * add_time and add_time_i are kept side by side as separate strings; nothing here derives
		 * one from the other.
		 */
		private String add_time_i;

		public String getAccount_name() {
			return account_name;
		}

		public void setAccount_name(String account_name) {
			this.account_name = account_name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getAdd_time_i() {
			return add_time_i;
		}

		public void setAdd_time_i(String add_time_i) {
			this.add_time_i = add_time_i;
		}
	}
}
