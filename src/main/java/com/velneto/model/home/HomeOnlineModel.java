/*
 * Models a reply carrying a token, a live_msg and a list of DataBean entries. Each entry has
 * identifying strings, two int status fields and a list of TimesBean start and end pairs.
 * Accessors only store and return references, and nothing here checks, parses or copies values.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeOnlineModel {
	/**
	 * Kept on the outer model rather than on each DataBean, so one token accompanies the whole
	 * list.
	 */
	private String token;
	private String live_msg;
	private List<DataBean> data;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLive_msg() {
		return live_msg;
	}

	public void setLive_msg(String live_msg) {
		this.live_msg = live_msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String name;
		private String class_name;
		private String msg;
		private String des;
		private String live_id;
		private String ys_serial_number;
		private String ys_camera_id;
		private String flow_rate;
		/**
		 * state and ys_status are the only int fields in DataBean. Both read 0 when never set,
		 * while every string field reads null.
		 */
		private int state;
		private int ys_status;
		/**
		 * Null until set. Each TimesBean is one start_time and end_time string pair, and nothing
		 * here orders the pairs or checks them for overlap.
		 */
		private List<TimesBean> times;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getClass_name() {
			return class_name;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getLive_id() {
			return live_id;
		}

		public void setLive_id(String live_id) {
			this.live_id = live_id;
		}

		public String getYs_serial_number() {
			return ys_serial_number;
		}

		public void setYs_serial_number(String ys_serial_number) {
			this.ys_serial_number = ys_serial_number;
		}

		public String getYs_camera_id() {
			return ys_camera_id;
		}

		public void setYs_camera_id(String ys_camera_id) {
			this.ys_camera_id = ys_camera_id;
		}

		public String getFlow_rate() {
			return flow_rate;
		}

		public void setFlow_rate(String flow_rate) {
			this.flow_rate = flow_rate;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getYs_status() {
			return ys_status;
		}

		public void setYs_status(int ys_status) {
			this.ys_status = ys_status;
		}

		public List<TimesBean> getTimes() {
			return times;
		}

		public void setTimes(List<TimesBean> times) {
			this.times = times;
		}

		/**
		 * Has the start_time and end_time of HomeOlineCamOpenModel.DataBean, but is a separate
		 * type without week or mark and is not Serializable.
		 */
		public static class TimesBean {
			private String start_time;
			private String end_time;

			public String getStart_time() {
				return start_time;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}

			public String getEnd_time() {
				return end_time;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}
		}
	}
}
