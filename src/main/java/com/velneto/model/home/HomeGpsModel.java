/*
 * Carries a list of Data points, each keeping lng, lat and do_time as strings. A caller that needs
 * numbers must parse them, and an unset coordinate reads as null.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeGpsModel {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public static class Data {
		private String lng;
		private String lat;
		private String do_time;

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getDo_time() {
			return do_time;
		}

		public void setDo_time(String do_time) {
			this.do_time = do_time;
		}
	}
}
