/*
 * Pairs an int position with a DataBean carrying an int status; both ints read 0 when unset, and
 * data stays null until setData runs.
 */
package com.velneto.model.home;

public class CameraInfoModel {
	private int position;
	private DataBean data;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private int status;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
