/*
 * Holds one detailed record: a single DataEntity with strings for id, content, music and share
 * links, plus a user and lists of pictures, praises and comments. Unlike GrowListModel, this tree
 * is not Serializable and declares its own nested types, so GrowListModel's entries cannot go into
 * these fields without copying. Every reference is null until its setter runs.
 */
package com.velneto.model.grow;

import java.util.List;

public class GrowDetailModel {
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * The fields largely mirror GrowListModel.DataEntity, minus add_time, weight and height, so a
	 * change to either reply shape should be checked against the other.
	 */
	public static class DataEntity {
		private String id;
		private String account_id;
		private String content;
		private String music_url;
		private String music_name;
		private String share_url;
		private String add_time_i;
		/**
		 * isPraise is a String, so any flag in it must be compared as text rather than as a
		 * boolean.
		 */
		private String isPraise;
		private UserEntity user;
		/**
		 * These lists stay null, not empty, when never set, so callers must check them before
		 * calling size() or iterating.
		 */
		private List<PiclistEntity> piclist;
		private List<PraiseEntity> praise;
		private List<CommentEntity> comment;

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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getMusic_url() {
			return music_url;
		}

		public void setMusic_url(String music_url) {
			this.music_url = music_url;
		}

		public String getMusic_name() {
			return music_name;
		}

		public void setMusic_name(String music_name) {
			this.music_name = music_name;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getAdd_time_i() {
			return add_time_i;
		}

		public void setAdd_time_i(String add_time_i) {
			this.add_time_i = add_time_i;
		}

		public String getIsPraise() {
			return isPraise;
		}

		public void setIsPraise(String isPraise) {
			this.isPraise = isPraise;
		}

		public UserEntity getUser() {
			return user;
		}

		public void setUser(UserEntity user) {
			this.user = user;
		}

		public List<PiclistEntity> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<PiclistEntity> piclist) {
			this.piclist = piclist;
		}

		public List<PraiseEntity> getPraise() {
			return praise;
		}

		public void setPraise(List<PraiseEntity> praise) {
			this.praise = praise;
		}

		public List<CommentEntity> getComment() {
			return comment;
		}

		public void setComment(List<CommentEntity> comment) {
			this.comment = comment;
		}

		/**
		 * Holds only headerpic and nickname; GrowListModel has its own UserEntity with the same
		 * fields, but that one is a separate Serializable type.
		 */
		public static class UserEntity {
			private String headerpic;
			private String nickname;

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
		}

		/**
		 * Wraps one res string per picture; the list keeps whatever order it was filled in.
		 */
		public static class PiclistEntity {
			private String res;

			public String getRes() {
				return res;
			}

			public void setRes(String res) {
				this.res = res;
			}
		}

		/**
		 * Keeps only a nickname, far less than HomeCommunityListModel's PraiseListBean, so a
		 * praise entry here cannot be matched back to an account by id.
		 */
		public static class PraiseEntity {
			private String nickname;

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}
		}

		/**
		 * Matches HomeCommunityListModel's ComlistBean plus headerpic and add_time_i;
		 * reply_to_account_id is a String, as in ComlistBean, unlike the int in
		 * HomeComCommentListModel.
		 */
		public static class CommentEntity {
			private String id;
			private String account_id;
			private String headerpic;
			private String nickname;
			private String easemob_username;
			private String content;
			private String add_time_i;
			/**
			 * replyer_type is kept as text, and nothing here limits its values, so code that
			 * branches on it must handle any other value.
			 */
			private String replyer_type;
			/**
			 * reply_to_account_id and reply_to_account_name are separate strings with nothing
			 * tying them together, so either may be null while the other is set.
			 */
			private String reply_to_account_id;
			private String reply_to_account_name;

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

			public String getReply_to_account_id() {
				return reply_to_account_id;
			}

			public void setReply_to_account_id(String reply_to_account_id) {
				this.reply_to_account_id = reply_to_account_id;
			}

			public String getReply_to_account_name() {
				return reply_to_account_name;
			}

			public void setReply_to_account_name(String reply_to_account_name) {
				this.reply_to_account_name = reply_to_account_name;
			}
		}
	}
}
