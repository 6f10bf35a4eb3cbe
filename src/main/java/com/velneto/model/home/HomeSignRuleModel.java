/*
 * Holds a list of DataBean rules, each a categ with start_time, end_time and late_early_time
 * strings. Accessors store and return references without checks.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeSignRuleModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String categ;
		private String start_time;
		private String end_time;
		/**
		 * Stored as raw text, like the two times above it. Nothing here parses the values or
		 * checks that start_time precedes end_time, so callers must do both before comparing
		 * times.
		 */
		private String late_early_time;

		public String getCateg() {
			return categ;
		}

		public void setCateg(String categ) {
			this.categ = categ;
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

		public String getLate_early_time() {
			return late_early_time;
		}

		public void setLate_early_time(String late_early_time) {
			this.late_early_time = late_early_time;
		}
	}
}
