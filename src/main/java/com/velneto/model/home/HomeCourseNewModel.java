/*
 * Holds a course reply made of one CourseBean and a list of DataBean rows. Every accessor only
 * stores or returns what it was given, with no checks and no copying.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeCourseNewModel {
	private CourseBean course;
	/**
	 * Null until set. The getter returns the same list object it received, so edits made through
	 * it change this model.
	 */
	private List<DataBean> data;

	public CourseBean getCourse() {
		return course;
	}

	public void setCourse(CourseBean course) {
		this.course = course;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class CourseBean {
		private String remark;

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}

	/**
	 * Holds three unrelated strings per row. Nothing here requires any of them to be non-null.
	 */
	public static class DataBean {
		private String shang;
		private String xia;
		private String res;

		public String getShang() {
			return shang;
		}

		public void setShang(String shang) {
			this.shang = shang;
		}

		public String getXia() {
			return xia;
		}

		public void setXia(String xia) {
			this.xia = xia;
		}

		public String getRes() {
			return res;
		}

		public void setRes(String res) {
			this.res = res;
		}
	}
}
