/*
 * Models a reply whose data list holds DataBean entries. Each entry pairs five text fields with
 * five matching _img fields, and also holds a content string and a nested res list. Every accessor
 * stores or returns a reference only, so no field is checked, trimmed or copied.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeFoodNewModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Each text field here has a counterpart with the _img suffix further down, for example
		 * zao with zao_img and zao_plus with zao_plus_img. Nothing keeps a pair in step, so adding
		 * a new pair means adding both fields and their accessors.
		 */
		private String zao;
		private String zao_plus;
		private String wu;
		private String wu_plus;
		private String wan;
		private String zao_img;
		private String zao_plus_img;
		private String wu_img;
		private String wu_plus_img;
		private String wan_img;
		private String content;
		/**
		 * Holds ResBean wrappers rather than plain strings. Reading one value takes two calls:
		 * getRes on this entry, then getRes on the element.
		 */
		private List<ResBean> res;

		public String getZao() {
			return zao;
		}

		public void setZao(String zao) {
			this.zao = zao;
		}

		public String getZao_plus() {
			return zao_plus;
		}

		public void setZao_plus(String zao_plus) {
			this.zao_plus = zao_plus;
		}

		public String getWu() {
			return wu;
		}

		public void setWu(String wu) {
			this.wu = wu;
		}

		public String getWu_plus() {
			return wu_plus;
		}

		public void setWu_plus(String wu_plus) {
			this.wu_plus = wu_plus;
		}

		public String getWan() {
			return wan;
		}

		public void setWan(String wan) {
			this.wan = wan;
		}

		public String getZao_img() {
			return zao_img;
		}

		public void setZao_img(String zao_img) {
			this.zao_img = zao_img;
		}

		public String getZao_plus_img() {
			return zao_plus_img;
		}

		public void setZao_plus_img(String zao_plus_img) {
			this.zao_plus_img = zao_plus_img;
		}

		public String getWu_img() {
			return wu_img;
		}

		public void setWu_img(String wu_img) {
			this.wu_img = wu_img;
		}

		public String getWu_plus_img() {
			return wu_plus_img;
		}

		public void setWu_plus_img(String wu_plus_img) {
			this.wu_plus_img = wu_plus_img;
		}

		public String getWan_img() {
			return wan_img;
		}

		public void setWan_img(String wan_img) {
			this.wan_img = wan_img;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public List<ResBean> getRes() {
			return res;
		}

		public void setRes(List<ResBean> res) {
			this.res = res;
		}

		/**
		 * Wraps one res string. It is a separate type from the ResBean nested in
		 * HomeSignListModel, although both have the same shape.
		 */
		public static class ResBean {
			private String res;

			public String getRes() {
				return res;
			}

			public void setRes(String res) {
				this.res = res;
			}
		}
	}
}
