/*
 * Holds a list of DataBean log rows, each with kid_name, kid_headerpic, do_time, card_no and pic
 * strings, all null until set.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeSignLogModel {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Each row carries the kid's name and picture itself instead of relying on a separate summary
	 * like HomeSignListModel.KidBean. The time stays a raw do_time string.
	 */
	public static class DataBean {
		private String kid_name;
		private String kid_headerpic;
		private String do_time;
		private String card_no;
		private String pic;

		public String getKid_name() {
			return kid_name;
		}

		public void setKid_name(String kid_name) {
			this.kid_name = kid_name;
		}

		public String getKid_headerpic() {
			return kid_headerpic;
		}

		public void setKid_headerpic(String kid_headerpic) {
			this.kid_headerpic = kid_headerpic;
		}

		public String getDo_time() {
			return do_time;
		}

		public void setDo_time(String do_time) {
			this.do_time = do_time;
		}

		public String getCard_no() {
			return card_no;
		}

		public void setCard_no(String card_no) {
			this.card_no = card_no;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
