/*
 * Wraps a list of BeanData entries, each an account_id and name pair held as strings, with getters
 * and setters only.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeSignTeacherListModel {
	/**
	 * Stored and returned as the same reference; null until setData is called.
	 */
	private List<BeanData> data;

	public List<BeanData> getData() {
		return data;
	}

	public void setData(List<BeanData> data) {
		this.data = data;
	}

	public static class BeanData {
		private String account_id;
		private String name;

		public String getAccount_id() {
			return account_id;
		}

		public void setAccount_id(String account_id) {
			this.account_id = account_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
