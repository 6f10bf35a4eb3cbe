/*
 * Wraps a DataBean holding an int isCanWatch value and a msg string; an unset isCanWatch reads 0,
 * and data is null until it is set.
 */
package com.velneto.model.home;

public class CameraMonitorModel {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private int isCanWatch;
		private String msg;

		public int getIsCanWatch() {
			return isCanWatch;
		}

		public void setIsCanWatch(int isCanWatch) {
			this.isCanWatch = isCanWatch;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}
}
