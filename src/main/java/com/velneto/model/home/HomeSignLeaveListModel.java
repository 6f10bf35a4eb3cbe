package com.velneto.model.home;

import java.util.List;

public class HomeSignLeaveListModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String content;
		private String start_time;
		private String end_time;
		private String leave_len;
		private String state;
		private String add_time;
		private String teacher_name;
		private List<ResBean> res;
		private List<Comment> comments;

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

		public String getStart_time() {
			return start_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public String getLeave_len() {
			return leave_len;
		}

		public void setLeave_len(String leave_len) {
			this.leave_len = leave_len;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getTeacher_name() {
			return teacher_name;
		}

		public void setTeacher_name(String teacher_name) {
			this.teacher_name = teacher_name;
		}

		public List<ResBean> getRes() {
			return res;
		}

		public void setRes(List<ResBean> res) {
			this.res = res;
		}

		public List<Comment> getComments() {
			return comments;
		}

		public void setComments(List<Comment> comments) {
			this.comments = comments;
		}

		public static class ResBean {
			private String res;

			public String getRes() {
				return res;
			}

			public void setRes(String res) {
				this.res = res;
			}
		}

		public static class Comment {
			private String id;
			private String leave_id;
			private String account_id;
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

			public String getLeave_id() {
				return leave_id;
			}

			public void setLeave_id(String leave_id) {
				this.leave_id = leave_id;
			}

			public String getAccount_id() {
				return account_id;
			}

			public void setAccount_id(String account_id) {
				this.account_id = account_id;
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
