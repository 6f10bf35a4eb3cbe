/*
 * Holds one DataBean with version, update, info and appurl strings and no logic; neither class
 * implements Serializable.
 */
package com.velneto.model.more;

public class VersionModel {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String version;
		/**
		 * A String, not a boolean, so any test on it compares text and must allow for null.
		 */
		private String update;
		private String info;
		private String appurl;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getUpdate() {
			return update;
		}

		public void setUpdate(String update) {
			this.update = update;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getAppurl() {
			return appurl;
		}

		public void setAppurl(String appurl) {
			this.appurl = appurl;
		}
	}
}
