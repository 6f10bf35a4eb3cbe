/*
 * Wraps a list of DataBean entries, each holding headerpic and nickname strings; both classes
 * implement Serializable and only store values.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

public class UserFriendModel implements Serializable {
	/**
	 * Same reference in and out; null until setData is called.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String headerpic;
		private String nickname;

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}
}
