/*
 * Holds one DataBean carrying only an id string; both classes implement Serializable and do
 * nothing beyond getters and setters.
 */
package com.velneto.model.message;

import java.io.Serializable;

public class FriendDetailModel implements Serializable {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
