/*
 * Models a sign record reply: one KidBean summary and a list of DataBean days, each day holding a
 * list of SignDataBean records. A record can carry sign fields (sign_time, sign_card_no,
 * sign_pic), leave fields (start_time, end_time, leave_len, state) and confirm fields, along with
 * ResBean and Comment lists. ResBean and Comment are also the element types of
 * HomeSignLeaveListModel.DataBean, so changes to them reach that model too. Accessors only store
 * and return references.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeSignListModel {
	/**
	 * A summary kept apart from the per-day list. It stays null until setKid runs, even when data
	 * is already filled.
	 */
	private KidBean kid;
	private List<DataBean> data;

	public KidBean getKid() {
		return kid;
	}

	public void setKid(KidBean kid) {
		this.kid = kid;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Every count here, from sign_in_num through abs_num, is a string. Totals need parsing first,
	 * and an unset count reads null rather than 0.
	 */
	public static class KidBean {
		private String name;
		private String headerpic;
		/**
		 * Also a string, so rank order must be parsed, not compared as text.
		 */
		private String class_rank;
		private String sign_in_num;
		private String sign_out_num;
		private String late_num;
		private String early_num;
		private String qj_num;
		private String dj_num;
		private String abs_num;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}

		public String getClass_rank() {
			return class_rank;
		}

		public void setClass_rank(String class_rank) {
			this.class_rank = class_rank;
		}

		public String getSign_in_num() {
			return sign_in_num;
		}

		public void setSign_in_num(String sign_in_num) {
			this.sign_in_num = sign_in_num;
		}

		public String getSign_out_num() {
			return sign_out_num;
		}

		public void setSign_out_num(String sign_out_num) {
			this.sign_out_num = sign_out_num;
		}

		public String getLate_num() {
			return late_num;
		}

		public void setLate_num(String late_num) {
			this.late_num = late_num;
		}

		public String getEarly_num() {
			return early_num;
		}

		public void setEarly_num(String early_num) {
			this.early_num = early_num;
		}

		public String getQj_num() {
			return qj_num;
		}

		public void setQj_num(String qj_num) {
			this.qj_num = qj_num;
		}

		public String getDj_num() {
			return dj_num;
		}

		public void setDj_num(String dj_num) {
			this.dj_num = dj_num;
		}

		public String getAbs_num() {
			return abs_num;
		}

		public void setAbs_num(String abs_num) {
			this.abs_num = abs_num;
		}
	}

	/**
	 * Pairs a date string with the records in sign_data. Reaching one record therefore takes
	 * getData().get(i).getSign_data().get(j).
	 */
	public static class DataBean {
		private String date;
		/**
		 * Null until set. The getter returns the same list, so records added through it change
		 * this day in place.
		 */
		private List<SignDataBean> sign_data;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public List<SignDataBean> getSign_data() {
			return sign_data;
		}

		public void setSign_data(List<SignDataBean> sign_data) {
			this.sign_data = sign_data;
		}

		/**
		 * One class holds several groups of fields side by side: sign, leave and confirm. Nothing
		 * in this class makes one group exclusive of another, so readers should check each field
		 * they use for null.
		 */
		public static class SignDataBean {
			private String id;
			/**
			 * categ is a string, so compare it with equals; == checks identity for strings.
			 */
			private String categ;
			private String sign_time;
			private String sign_card_no;
			private String sign_pic;
			private String add_time;
			private String content;
			private String start_time;
			private String end_time;
			/**
			 * leave_len is text, like the times above it. Parse it before arithmetic.
			 */
			private String leave_len;
			private String state;
			private String teacher_remark;
			/**
			 * instead_man and instead_tel are free strings, with no format check on the phone
			 * value.
			 */
			private String instead_man;
			private String instead_tel;
			/**
			 * The confirm_ fields and teacher_name are set independently of state and of each
			 * other. Setting one does not fill the rest.
			 */
			private String confirm_time;
			private String teacher_name;
			private String confirm_content;
			private String confirm_pic;
			/**
			 * The only int in this class, so an unset sign_state reads 0 while every string field
			 * reads null.
			 */
			private int sign_state;
			/**
			 * Both lists are null until set, and each getter returns the same object it was given.
			 */
			private List<ResBean> res;
			private List<Comment> comments;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getCateg() {
				return categ;
			}

			public void setCateg(String categ) {
				this.categ = categ;
			}

			public String getSign_time() {
				return sign_time;
			}

			public void setSign_time(String sign_time) {
				this.sign_time = sign_time;
			}

			public String getSign_card_no() {
				return sign_card_no;
			}

			public void setSign_card_no(String sign_card_no) {
				this.sign_card_no = sign_card_no;
			}

			public String getSign_pic() {
				return sign_pic;
			}

			public void setSign_pic(String sign_pic) {
				this.sign_pic = sign_pic;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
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

			public String getTeacher_remark() {
				return teacher_remark;
			}

			public void setTeacher_remark(String teacher_remark) {
				this.teacher_remark = teacher_remark;
			}

			public String getInstead_man() {
				return instead_man;
			}

			public void setInstead_man(String instead_man) {
				this.instead_man = instead_man;
			}

			public String getInstead_tel() {
				return instead_tel;
			}

			public void setInstead_tel(String instead_tel) {
				this.instead_tel = instead_tel;
			}

			public String getConfirm_time() {
				return confirm_time;
			}

			public void setConfirm_time(String confirm_time) {
				this.confirm_time = confirm_time;
			}

			public String getTeacher_name() {
				return teacher_name;
			}

			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}

			public String getConfirm_content() {
				return confirm_content;
			}

			public void setConfirm_content(String confirm_content) {
				this.confirm_content = confirm_content;
			}

			public String getConfirm_pic() {
				return confirm_pic;
			}

			public void setConfirm_pic(String confirm_pic) {
				this.confirm_pic = confirm_pic;
			}

			public int getSign_state() {
				return sign_state;
			}

			public void setSign_state(int sign_state) {
				this.sign_state = sign_state;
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

			/**
			 * Also used by HomeSignLeaveListModel.DataBean, so renaming or removing its res field
			 * changes both models.
			 */
			public static class ResBean {
				private String res;

				public String getRes() {
					return res;
				}

				public void setRes(String res) {
					this.res = res;
				}
			}

			/**
			 * Also shared with HomeSignLeaveListModel.DataBean. The writer is given by account_id
			 * and reply_name, and the addressee by reply_to_account_id and reply_to_name. All are
			 * strings, and nothing checks that the ids are set.
			 */
			public static class Comment {
				private String id;
				/**
				 * Stored as given. Nothing here checks it against the id of the SignDataBean whose
				 * comments list holds this entry.
				 */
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
}
