/*
 * Holds a list of DataEntity items as a tree, each item with its own strings, a user, a picture
 * list, a praise list and a comment list. The nested PraiseListBean and ComlistBean types are also
 * used by GrowListModel.DataEntity, so any change to their fields changes that model too. Every
 * reference is null until its setter runs, and every level implements Serializable, but
 * serializing a tree also needs the List instances it holds to be serializable.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeCommunityListModel implements Serializable {
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class DataEntity implements Serializable {
		private String id;
		private String account_id;
		/**
		 * categ and post_type are plain strings, and nothing in this class restricts them to a set
		 * of values, so callers must handle unexpected text.
		 */
		private String categ;
		private String post_type;
		private String content;
		private String music_url;
		private String music_name;
		/**
		 * praise is a String held apart from praise_list, and comment apart from comment_list; no
		 * code here keeps either pair in step, so a caller that updates one side must update the
		 * other itself.
		 */
		private String praise;
		/**
		 * isPraise is also a String, so any flag it carries is compared as text.
		 */
		private String isPraise;
		private String comment;
		private String add_time_i;
		/**
		 * share_url is stored as given; nothing here checks that it is well formed.
		 */
		private String share_url;
		private UserBean user;
		/**
		 * piclist, praise_list and comment_list stay null, not empty, when never set, so callers
		 * must check them before calling size() or iterating.
		 */
		private List<PiclistBean> piclist;
		private List<PraiseListBean> praise_list;
		private List<ComlistBean> comment_list;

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

		public String getCateg() {
			return categ;
		}

		public void setCateg(String categ) {
			this.categ = categ;
		}

		public String getPost_type() {
			return post_type;
		}

		public void setPost_type(String post_type) {
			this.post_type = post_type;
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

		public String getPraise() {
			return praise;
		}

		public void setPraise(String praise) {
			this.praise = praise;
		}

		public String getIsPraise() {
			return isPraise;
		}

		public void setIsPraise(String isPraise) {
			this.isPraise = isPraise;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getAdd_time_i() {
			return add_time_i;
		}

		public void setAdd_time_i(String add_time_i) {
			this.add_time_i = add_time_i;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public UserBean getUser() {
			return user;
		}

		public void setUser(UserBean user) {
			this.user = user;
		}

		public List<PiclistBean> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<PiclistBean> piclist) {
			this.piclist = piclist;
		}

		public List<PraiseListBean> getPraise_list() {
			return praise_list;
		}

		public void setPraise_list(List<PraiseListBean> praise_list) {
			this.praise_list = praise_list;
		}

		public List<ComlistBean> getComment_list() {
			return comment_list;
		}

		public void setComment_list(List<ComlistBean> comment_list) {
			this.comment_list = comment_list;
		}

		/**
		 * Carries its own id, separate from DataEntity.account_id; nothing here checks that the
		 * two match.
		 */
		public static class UserBean implements Serializable {
			private String id;
			private String headerpic;
			private String nickname;
			/**
			 * An int defaulting to 0, so an unset sex cannot be told from an explicit 0.
			 */
			private int sex;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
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

			public int getSex() {
				return sex;
			}

			public void setSex(int sex) {
				this.sex = sex;
			}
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

		/**
		 * Also serves as GrowListModel's praise entry type; it holds both id and praise_id, plus
		 * account rather than account_id, so code copying from other entry types must map these
		 * names by hand.
		 */
		public static class PraiseListBean implements Serializable {
			private String id;
			private String account;
			private String nickname;
			private String headerpic;
			private String easemob_username;
			private String praise_id;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getAccount() {
				return account;
			}

			public void setAccount(String account) {
				this.account = account;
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

			public String getEasemob_username() {
				return easemob_username;
			}

			public void setEasemob_username(String easemob_username) {
				this.easemob_username = easemob_username;
			}

			public String getPraise_id() {
				return praise_id;
			}

			public void setPraise_id(String praise_id) {
				this.praise_id = praise_id;
			}
		}

		/**
		 * Also serves as GrowListModel's comment entry type; unlike
		 * HomeComCommentListModel.DataEntity, it has no headerpic or add_time_i and keeps
		 * reply_to_account_id as a String.
		 */
		public static class ComlistBean implements Serializable {
			private String id;
			private String account_id;
			private String nickname;
			private String easemob_username;
			private String content;
			private String replyer_type;
			/**
			 * A String here, so comparing it with the int reply_to_account_id of
			 * HomeComCommentListModel needs conversion; a null means it was never set.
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
