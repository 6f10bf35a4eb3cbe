/*
 * Holds a msg string and one DataBean of seven String fields and four int fields, each with a
 * plain getter and setter. Strings read null and ints 0 until set, and nothing here validates or
 * converts them.
 */
package com.velneto.model.home;

public class CameraStateModel {
	private String msg;
	private DataBean data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String token;
		private String watch_id;
		private String ys_serial_number;
		private String flow_pattern;
		/**
		 * is_sound and flow_pattern are kept as strings, so any flag or mode they hold must be
		 * compared as text, not as numbers.
		 */
		private String is_sound;
		/**
		 * A String here, while CameraMonitorModel.DataBean types isCanWatch as int, so values
		 * cannot be copied between the two without conversion.
		 */
		private String isCanWatch;
		/**
		 * The int fields default to 0, so an absent value and a real 0 look the same to callers.
		 */
		private int ys_camera_no;
		private int timelong;
		private int ntimelong;
		private int check_time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getWatch_id() {
			return watch_id;
		}

		public void setWatch_id(String watch_id) {
			this.watch_id = watch_id;
		}

		public String getYs_serial_number() {
			return ys_serial_number;
		}

		public void setYs_serial_number(String ys_serial_number) {
			this.ys_serial_number = ys_serial_number;
		}

		public String getFlow_pattern() {
			return flow_pattern;
		}

		public void setFlow_pattern(String flow_pattern) {
			this.flow_pattern = flow_pattern;
		}

		public String getIs_sound() {
			return is_sound;
		}

		public void setIs_sound(String is_sound) {
			this.is_sound = is_sound;
		}

		public String getIsCanWatch() {
			return isCanWatch;
		}

		public void setIsCanWatch(String isCanWatch) {
			this.isCanWatch = isCanWatch;
		}

		public int getYs_camera_no() {
			return ys_camera_no;
		}

		public void setYs_camera_no(int ys_camera_no) {
			this.ys_camera_no = ys_camera_no;
		}

		public int getTimelong() {
			return timelong;
		}

		public void setTimelong(int timelong) {
			this.timelong = timelong;
		}

		public int getNtimelong() {
			return ntimelong;
		}

		public void setNtimelong(int ntimelong) {
			this.ntimelong = ntimelong;
		}

		public int getCheck_time() {
			return check_time;
		}

		public void setCheck_time(int check_time) {
			this.check_time = check_time;
		}
	}
}
