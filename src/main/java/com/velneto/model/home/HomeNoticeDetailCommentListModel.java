/*
 * Wraps a list of Data comment rows, each with id, account_id, nickname, headerpic, content and
 * add_time strings. Accessors store and return references without checks.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeNoticeDetailCommentListModel {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	/**
	 * Has the same six fields as HomeMailListModel.DataEntity, but lacks its reply list and does
	 * not implement Serializable. The two types therefore cannot be swapped for one another.
	 */
	public static class Data {
		private String id;
		private String account_id;
		private String nickname;
		private String headerpic;
		private String content;
		private String add_time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAccount_id() {
			return account_id;
		}

		public void setAccount_id(String account_id) {
			this.account_id = account_id;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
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
	}
}
