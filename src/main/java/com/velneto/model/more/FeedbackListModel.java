/*
 * Holds an isNext value and a list of DataBean entries. Each entry has id, content, add_time and a
 * list of PiclistBean items that carry a res string. All three classes implement Serializable.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

public class FeedbackListModel implements Serializable {
	/**
	 * A String, not a boolean, so any test on it compares text and must allow for null.
	 */
	private String isNext;
	private List<DataBean> data;

	public String getIsNext() {
		return isNext;
	}

	public void setIsNext(String isNext) {
		this.isNext = isNext;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String id;
		private String content;
		private String add_time;
		/**
		 * FeedbackReplyModel reuses this DataBean for its detail field, so fields added or removed
		 * here change that model too.
		 */
		private List<PiclistBean> piclist;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public List<PiclistBean> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<PiclistBean> piclist) {
			this.piclist = piclist;
		}

		public static class PiclistBean implements Serializable {
			private String res;

			public String getRes() {
				return res;
			}

			public void setRes(String res) {
				this.res = res;
			}
		}
	}
}
