/*
 * Holds a nested reply: AdvModel wraps one DataBean, whose grow list holds GrowBean entries of
 * pic, link_type and link_param strings; every reference is null until its setter runs.
 */
package com.velneto.model.adv;

import java.io.Serializable;
import java.util.List;

public class AdvModel implements Serializable {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		/**
		 * All three levels implement Serializable, so the whole tree can be serialized, provided
		 * the List instance held here is serializable too.
		 */
		private List<GrowBean> grow;

		public List<GrowBean> getGrow() {
			return grow;
		}

		public void setGrow(List<GrowBean> grow) {
			this.grow = grow;
		}

		public static class GrowBean implements Serializable {
			private String pic;
			private String link_type;
			private String link_param;

			public String getPic() {
				return pic;
			}

			public void setPic(String pic) {
				this.pic = pic;
			}

			public String getLink_type() {
				return link_type;
			}

			public void setLink_type(String link_type) {
				this.link_type = link_type;
			}

			public String getLink_param() {
				return link_param;
			}

			public void setLink_param(String link_param) {
				this.link_param = link_param;
			}
		}
	}
}
