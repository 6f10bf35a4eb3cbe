/*
 * Holds a list of DataEntity entries, each with id, content, remind_time, state and two name
 * strings. Accessors store and return references as given.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeRemindListModel {
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class DataEntity {
		private String id;
		private String content;
		private String remind_time;
		/**
		 * A string here, unlike the int state in HomeOnlineModel. Compare it with equals, and
		 * parse it before any numeric check.
		 */
		private String state;
		private String remind_acc_name;
		/**
		 * Null until set, like remind_acc_name. An absent confirm name cannot be told apart from
		 * one that was never assigned.
		 */
		private String confirm_acc_name;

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

		public String getRemind_time() {
			return remind_time;
		}

		public void setRemind_time(String remind_time) {
			this.remind_time = remind_time;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getRemind_acc_name() {
			return remind_acc_name;
		}

		public void setRemind_acc_name(String remind_acc_name) {
			this.remind_acc_name = remind_acc_name;
		}

		public String getConfirm_acc_name() {
			return confirm_acc_name;
		}

		public void setConfirm_acc_name(String confirm_acc_name) {
			this.confirm_acc_name = confirm_acc_name;
		}
	}
}
