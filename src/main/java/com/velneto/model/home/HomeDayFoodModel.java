/*
 * Only the nested DataBean carries data: one time string, null until set.
 */
package com.velneto.model.home;

public class HomeDayFoodModel {

	public static class DataBean {
		private String time;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
