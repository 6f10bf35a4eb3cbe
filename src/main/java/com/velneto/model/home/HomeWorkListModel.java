/*
 * Holds a cnt string and a list of entries. Each DataBean carries its own text fields, a list of
 * picture resources, an optional ReplayBean with its own picture list, and a list of CommentList
 * entries. Every class in the tree implements Serializable, so an instance can be serialized as a
 * whole as long as the List objects set into it are of serializable classes. No class declares
 * serialVersionUID, so the JVM derives one from each class's shape, and a field change makes
 * instances serialized before it unreadable.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeWorkListModel implements Serializable {
	/**
	 * A count held as a String; nothing here checks that it matches the size of data.
	 */
	private String cnt;
	/**
	 * Declared as List, an interface that is not Serializable itself, so serialization succeeds
	 * only when the list set here is of a serializable class such as ArrayList.
	 */
	private List<DataBean> data;

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String id;
		private String teacher_name;
		private String teacher_pic;
		private String add_time;
		private String date;
		private String title;
		private String content;
		private String from;
		/**
		 * Two picture types exist: PiclistBeanX for the entry itself, with only res, and
		 * ReplayBean.PiclistBean for the reply, with res and res_len; they are separate classes
		 * and not interchangeable.
		 */
		private List<PiclistBeanX> piclist;
		/**
		 * A single object, not a list; null until setReplay is called, so readers must check it
		 * before use.
		 */
		private ReplayBean replay;
		private List<CommentList> comments;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTeacher_name() {
			return teacher_name;
		}

		public void setTeacher_name(String teacher_name) {
			this.teacher_name = teacher_name;
		}

		public String getTeacher_pic() {
			return teacher_pic;
		}

		public void setTeacher_pic(String teacher_pic) {
			this.teacher_pic = teacher_pic;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public List<PiclistBeanX> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<PiclistBeanX> piclist) {
			this.piclist = piclist;
		}

		public ReplayBean getReplay() {
			return replay;
		}

		public void setReplay(ReplayBean replay) {
			this.replay = replay;
		}

		public List<CommentList> getComments() {
			return comments;
		}

		public void setComments(List<CommentList> comments) {
			this.comments = comments;
		}

		public static class PiclistBeanX implements Serializable {
			private String res;

			public String getRes() {
				return res;
			}

			public void setRes(String res) {
				this.res = res;
			}
		}

		public static class ReplayBean implements Serializable {
			private String id;
			private String add_time;
			private String hand_content;
			/**
			 * Score kept as text; numeric use needs parsing and a null check first.
			 */
			private String score;
			private String comment;
			private List<PiclistBean> piclist;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getHand_content() {
				return hand_content;
			}

			public void setHand_content(String hand_content) {
				this.hand_content = hand_content;
			}

			public String getScore() {
				return score;
			}

			public void setScore(String score) {
				this.score = score;
			}

			public String getComment() {
				return comment;
			}

			public void setComment(String comment) {
				this.comment = comment;
			}

			public List<PiclistBean> getPiclist() {
				return piclist;
			}

			public void setPiclist(List<PiclistBean> piclist) {
				this.piclist = piclist;
			}

			/**
			 * res_len is a String like every other field, so any length arithmetic needs parsing
			 * first.
			 */
			public static class PiclistBean implements Serializable {
				private String res;
				private String res_len;

				public String getRes() {
					return res;
				}

				public void setRes(String res) {
					this.res = res;
				}

				public String getRes_len() {
					return res_len;
				}

				public void setRes_len(String res_len) {
					this.res_len = res_len;
				}
			}
		}

		/**
		 * Each comment names its writer (account_id, reply_name, replyer_type) and the one it
		 * answers (reply_to_account_id, reply_to_name) as independent fields, so nothing here
		 * keeps an id and its name in step.
		 */
		public static class CommentList implements Serializable {
			private String id;
			private String account_id;
			private String replyer_type;
			private String reply_name;
			private String reply_to_account_id;
			private String reply_to_name;
			private String content;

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

			public String getReplyer_type() {
				return replyer_type;
			}

			public void setReplyer_type(String replyer_type) {
				this.replyer_type = replyer_type;
			}

			public String getReply_name() {
				return reply_name;
			}

			public void setReply_name(String reply_name) {
				this.reply_name = reply_name;
			}

			public String getReply_to_account_id() {
				return reply_to_account_id;
			}

			public void setReply_to_account_id(String reply_to_account_id) {
				this.reply_to_account_id = reply_to_account_id;
			}

			public String getReply_to_name() {
				return reply_to_name;
			}

			public void setReply_to_name(String reply_to_name) {
				this.reply_to_name = reply_to_name;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}
		}
	}
}
