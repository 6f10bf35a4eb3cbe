/*
 * Models a notice list: allnum as a string plus a list of DataEntity notices. Each notice mixes
 * string fields with int flags and counters. All the classes are Serializable, so an instance can
 * pass through Java serialization as long as the list given to setData is serializable.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeNoticeListModel implements Serializable {
	/**
	 * Kept as a string and not derived from the size of data. Parse it before treating it as a
	 * count.
	 */
	private String allnum;
	private List<DataEntity> data;

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class DataEntity implements Serializable {
		private String id;
		private String title;
		private String content;
		private String add_time;
		private String is_top;
		private String share_url;
		/**
		 * These five fields are ints, so an unset one reads 0 where the string fields above read
		 * null. Code here cannot tell an absent value from an explicit 0.
		 */
		private int is_read;
		private int comment_num;
		private int praise_num;
		private int isPraise;
		private int if_confirm;
		/**
		 * need_confirm is a string while if_confirm is an int. Compare need_confirm with equals
		 * rather than ==.
		 */
		private String need_confirm;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getIs_top() {
			return is_top;
		}

		public void setIs_top(String is_top) {
			this.is_top = is_top;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public int getIs_read() {
			return is_read;
		}

		public void setIs_read(int is_read) {
			this.is_read = is_read;
		}

		public int getComment_num() {
			return comment_num;
		}

		public void setComment_num(int comment_num) {
			this.comment_num = comment_num;
		}

		public int getPraise_num() {
			return praise_num;
		}

		public void setPraise_num(int praise_num) {
			this.praise_num = praise_num;
		}

		public int getIsPraise() {
			return isPraise;
		}

		public void setIsPraise(int isPraise) {
			this.isPraise = isPraise;
		}

		public int getIf_confirm() {
			return if_confirm;
		}

		public void setIf_confirm(int if_confirm) {
			this.if_confirm = if_confirm;
		}

		public String getNeed_confirm() {
			return need_confirm;
		}

		public void setNeed_confirm(String need_confirm) {
			this.need_confirm = need_confirm;
		}
	}
}
