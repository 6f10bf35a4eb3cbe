/*
 * Holds one DataBean with nine String fields, among them sex, birthday, relation, kindergarten,
 * class_name, friends and parents. There is no parsing or validation, only getters and setters,
 * and both classes implement Serializable.
 */
package com.velneto.model.more;

import java.io.Serializable;

public class KidInfoModel implements Serializable {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private String name;
		private String headerpic;
		private String sex;
		/**
		 * Text, not a date type, so any age or date logic must parse it and handle null.
		 */
		private String birthday;
		private String relation;
		private String kindergarten;
		private String class_name;
		/**
		 * friends and parents are single strings rather than lists, unlike the list-valued fields
		 * in sibling models; whatever they hold is returned unchanged.
		 */
		private String friends;
		private String parents;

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

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getRelation() {
			return relation;
		}

		public void setRelation(String relation) {
			this.relation = relation;
		}

		public String getKindergarten() {
			return kindergarten;
		}

		public void setKindergarten(String kindergarten) {
			this.kindergarten = kindergarten;
		}

		public String getClass_name() {
			return class_name;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}

		public String getFriends() {
			return friends;
		}

		public void setFriends(String friends) {
			this.friends = friends;
		}

		public String getParents() {
			return parents;
		}

		public void setParents(String parents) {
			this.parents = parents;
		}
	}
}
