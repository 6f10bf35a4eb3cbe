/*
 * Holds one DataBean with account_id, name, tel and relationship strings and a card_no list of
 * strings; both classes implement Serializable and only store values.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

public class MoreParentInfoModel implements Serializable {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String account_id;
		private String name;
		private String tel;
		private String relationship;
		/**
		 * Typed as List, which is not Serializable itself, so serializing this model works only if
		 * the list set here is of a serializable class; the getter returns that same list, so
		 * edits through it change the model.
		 */
		private List<String> card_no;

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

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getRelationship() {
			return relationship;
		}

		public void setRelationship(String relationship) {
			this.relationship = relationship;
		}

		public List<String> getCard_no() {
			return card_no;
		}

		public void setCard_no(List<String> card_no) {
			this.card_no = card_no;
		}
	}
}
