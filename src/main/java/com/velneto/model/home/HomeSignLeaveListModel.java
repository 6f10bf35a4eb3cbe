/*
 * Holds a list of DataBean entries. Each entry has eight strings (id, content, start_time,
 * end_time, leave_len, state, add_time and teacher_name) plus res and comments lists. Accessors
 * store and return references as given, with no checks or copies.
 */
package com.velneto.model.home;

import java.util.List;

/**
 * 请假列表：请假的图片和评论与签到列表中的请假同形
 */
public class HomeSignLeaveListModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * All eight string fields share names with fields of HomeSignListModel.DataBean.SignDataBean.
	 * This class is not a subtype of it, though, so values must be copied field by field to move
	 * from one to the other.
	 */
	public static class DataBean {
		private String id;
		private String content;
		private String start_time;
		private String end_time;
		/**
		 * Kept as a string. Parse it before adding or comparing lengths.
		 */
		private String leave_len;
		private String state;
		private String add_time;
		private String teacher_name;
		/**
		 * These element types are declared inside HomeSignListModel. Any field added to or removed
		 * from ResBean or Comment there also changes what this class carries.
		 */
		private List<HomeSignListModel.DataBean.SignDataBean.ResBean> res;
		private List<HomeSignListModel.DataBean.SignDataBean.Comment> comments;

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

		public List<HomeSignListModel.DataBean.SignDataBean.ResBean> getRes() {
			return res;
		}

		public void setRes(List<HomeSignListModel.DataBean.SignDataBean.ResBean> res) {
			this.res = res;
		}

		public List<HomeSignListModel.DataBean.SignDataBean.Comment> getComments() {
			return comments;
		}

		public void setComments(List<HomeSignListModel.DataBean.SignDataBean.Comment> comments) {
			this.comments = comments;
		}
	}
}
