/*
 * Holds one kid record and a list of entries whose fields are all strings, with plain getters and
 * setters and no logic. A KidBean and a list of DataEntity objects sit side by side at the top
 * level and do not reference each other, so nothing here ties an entry to the kid. Neither class
 * implements Serializable, unlike several sibling models in this package.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeSignSteadListModel {
	/**
	 * Null until setKid is called; getKid returns the stored object itself, so changes made
	 * through it show up in this model.
	 */
	private KidBean kid;
	/**
	 * Stored and returned by reference; a null list and an empty list are both possible, and
	 * nothing here tells them apart.
	 */
	private List<DataEntity> data;

	public KidBean getKid() {
		return kid;
	}

	public void setKid(KidBean kid) {
		this.kid = kid;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class KidBean {
		private String name;
		private String headerpic;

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
	}

	/**
	 * All ten fields are Strings, times and state included, so any date or status comparison needs
	 * parsing and a null check by the caller.
	 */
	public static class DataEntity {
		private String id;
		private String instead_man;
		private String instead_tel;
		private String add_time;
		private String content;
		private String state;
		private String confirm_time;
		private String teacher_name;
		private String confirm_content;
		private String confirm_pic;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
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
	}
}
