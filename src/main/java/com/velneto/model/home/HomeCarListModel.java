/*
 * Holds a list of Data entries, each an id and a name string; the list and every field are null
 * until their setters run.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeCarListModel {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public static class Data {
		private String id;
		private String name;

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
	}
}
