/*
 * Holds a Serializable list of DataBean rows, each giving week, mark, start_time and end_time as
 * strings. Nothing here parses the times or checks that start_time comes before end_time, so
 * callers must do both.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeOlineCamOpenModel implements Serializable {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String week;
		private String mark;
		private String start_time;
		private String end_time;

		public String getWeek() {
			return week;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public String getMark() {
			return mark;
		}

		public void setMark(String mark) {
			this.mark = mark;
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
	}
}
