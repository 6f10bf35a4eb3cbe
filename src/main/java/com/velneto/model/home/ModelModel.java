/*
 * Holds a single DataBean with fourteen String fields, each named with a _model suffix, and
 * nothing but getters and setters. No value is parsed, checked or given a default here, so every
 * field is null until its setter runs, and callers decide what each string means. Both classes
 * implement Serializable, and since every field is a String, the tree serializes with no further
 * conditions.
 */
package com.velneto.model.home;

import java.io.Serializable;

public class ModelModel implements Serializable {
	/**
	 * A single object, not a list; null here means no DataBean was set, which differs from a
	 * DataBean whose fields are all null.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * The values are separate fields rather than entries in a map, so adding one needs a new field
	 * with its own getter and setter, and readers must name each field explicitly.
	 */
	public static class DataBean implements Serializable {
		private String live_model;
		private String gps_car_model;
		private String course_model;
		private String home_task_model;
		private String group_school_model;
		private String group_class_model;
		private String remind_model;
		private String food_model;
		private String mailbox_model;
		private String play_video_model;
		private String play_voice_model;
		private String kid_sign_model;
		private String parent_notice_model;
		private String teacher_notice_model;

		/**
		 * Getters return the raw strings; an unset field is null, so equality tests should put the
		 * constant first or check for null.
		 */
		public String getLive_model() {
			return live_model;
		}

		public void setLive_model(String live_model) {
			this.live_model = live_model;
		}

		public String getGps_car_model() {
			return gps_car_model;
		}

		public void setGps_car_model(String gps_car_model) {
			this.gps_car_model = gps_car_model;
		}

		public String getCourse_model() {
			return course_model;
		}

		public void setCourse_model(String course_model) {
			this.course_model = course_model;
		}

		public String getHome_task_model() {
			return home_task_model;
		}

		public void setHome_task_model(String home_task_model) {
			this.home_task_model = home_task_model;
		}

		public String getGroup_school_model() {
			return group_school_model;
		}

		public void setGroup_school_model(String group_school_model) {
			this.group_school_model = group_school_model;
		}

		public String getGroup_class_model() {
			return group_class_model;
		}

		public void setGroup_class_model(String group_class_model) {
			this.group_class_model = group_class_model;
		}

		public String getRemind_model() {
			return remind_model;
		}

		public void setRemind_model(String remind_model) {
			this.remind_model = remind_model;
		}

		public String getFood_model() {
			return food_model;
		}

		public void setFood_model(String food_model) {
			this.food_model = food_model;
		}

		public String getMailbox_model() {
			return mailbox_model;
		}

		public void setMailbox_model(String mailbox_model) {
			this.mailbox_model = mailbox_model;
		}

		public String getPlay_video_model() {
			return play_video_model;
		}

		public void setPlay_video_model(String play_video_model) {
			this.play_video_model = play_video_model;
		}

		public String getPlay_voice_model() {
			return play_voice_model;
		}

		public void setPlay_voice_model(String play_voice_model) {
			this.play_voice_model = play_voice_model;
		}

		public String getKid_sign_model() {
			return kid_sign_model;
		}

		public void setKid_sign_model(String kid_sign_model) {
			this.kid_sign_model = kid_sign_model;
		}

		public String getParent_notice_model() {
			return parent_notice_model;
		}

		public void setParent_notice_model(String parent_notice_model) {
			this.parent_notice_model = parent_notice_model;
		}

		public String getTeacher_notice_model() {
			return teacher_notice_model;
		}

		public void setTeacher_notice_model(String teacher_notice_model) {
			this.teacher_notice_model = teacher_notice_model;
		}
	}
}
