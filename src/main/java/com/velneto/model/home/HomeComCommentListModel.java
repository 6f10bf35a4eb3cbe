/*
 * Holds a flat list of entries, each a DataEntity of ten strings and one int; the list and strings
 * are null and the int 0 until set, and nothing here orders the entries or links them to each
 * other.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeComCommentListModel {
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	/**
	 * Has more fields than HomeCommunityListModel.DataEntity.ComlistBean, adding headerpic,
	 * add_time_i and reply_to_account_easename, so the two types are not interchangeable.
	 */
	public static class DataEntity {
		private String id;
		private String account_id;
		private String headerpic;
		private String nickname;
		private String easemob_username;
		private String content;
		/**
		 * Held as a String; if it carries digits, compare after parsing, since text order puts
		 * "100" before "99".
		 */
		private String add_time_i;
		private String replyer_type;
		private String reply_to_account_name;
		private String reply_to_account_easename;
		/**
		 * Typed int here but String in ComlistBean and in GrowDetailModel's CommentEntity; an
		 * unset value reads 0, which cannot be told from a real 0.
		 */
		private int reply_to_account_id;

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

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getEasemob_username() {
			return easemob_username;
		}

		public void setEasemob_username(String easemob_username) {
			this.easemob_username = easemob_username;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAdd_time_i() {
			return add_time_i;
		}

		public void setAdd_time_i(String add_time_i) {
			this.add_time_i = add_time_i;
		}

		public String getReplyer_type() {
			return replyer_type;
		}

		public void setReplyer_type(String replyer_type) {
			this.replyer_type = replyer_type;
		}

		public String getReply_to_account_name() {
			return reply_to_account_name;
		}

		public void setReply_to_account_name(String reply_to_account_name) {
			this.reply_to_account_name = reply_to_account_name;
		}

		public String getReply_to_account_easename() {
			return reply_to_account_easename;
		}

		public void setReply_to_account_easename(String reply_to_account_easename) {
			this.reply_to_account_easename = reply_to_account_easename;
		}

		public int getReply_to_account_id() {
			return reply_to_account_id;
		}

		public void setReply_to_account_id(int reply_to_account_id) {
			this.reply_to_account_id = reply_to_account_id;
		}
	}
}
