/*
 * Holds a list of Data rows with only a nickname and a headerpic each. No id is kept, so a row
 * cannot be matched back to an account from this model alone.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeNoticeDetailReadListModel {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public static class Data {
		private String nickname;
		private String headerpic;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}
	}
}
