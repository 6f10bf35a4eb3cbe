/*
 * Holds a Serializable list of DataBean rank rows with name, headerpic, sign_in and me strings.
 * Accessors store and return references as given.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeSignRankListModel implements Serializable {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String name;
		private String headerpic;
		/**
		 * sign_in is a string, so ordering rows by it needs parsing. Compared as text, "9" sorts
		 * after "10".
		 */
		private String sign_in;
		private String me;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}

		public String getSign_in() {
			return sign_in;
		}

		public void setSign_in(String sign_in) {
			this.sign_in = sign_in;
		}

		public String getMe() {
			return me;
		}

		public void setMe(String me) {
			this.me = me;
		}
	}
}
