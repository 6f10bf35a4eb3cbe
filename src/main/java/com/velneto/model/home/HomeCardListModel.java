/*
 * Holds a list of DataBean entries, each carrying id, name, kindergarten_name and no strings, all
 * null until set.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeCardListModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String name;
		private String kindergarten_name;
		/**
		 * Kept as a String, so if it holds digits they compare as text under String.compareTo; for
		 * example, "10" sorts before "9".
		 */
		private String no;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getKindergarten_name() {
			return kindergarten_name;
		}

		public void setKindergarten_name(String kindergarten_name) {
			this.kindergarten_name = kindergarten_name;
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}
	}
}
