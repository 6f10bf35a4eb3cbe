/*
 * Pairs a total, kept as a string, with a list of VideosBean entries. Each entry holds id, title,
 * thumbnail and link strings, and all of them stay null until set.
 */
package com.velneto.model.home;

import java.util.List;

public class HomeKidplayVideoModel {
	/**
	 * Nothing here ties this string to videos.size(). Parse it before using it in arithmetic.
	 */
	private String total;
	private List<VideosBean> videos;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<VideosBean> getVideos() {
		return videos;
	}

	public void setVideos(List<VideosBean> videos) {
		this.videos = videos;
	}

	public static class VideosBean {
		private String id;
		private String title;
		private String thumbnail;
		private String link;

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

		public String getThumbnail() {
			return thumbnail;
		}

		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}
