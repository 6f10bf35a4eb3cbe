/*
 * Holds a growth list reply: a total string, one KidEntity and a list of DataEntity records, each
 * with its own user and picture list. The praise and comment lists reuse HomeCommunityListModel's
 * PraiseListBean and ComlistBean, so those types shape both models. Every level implements
 * Serializable, but a full tree serializes only when the List instances it holds are serializable
 * too.
 */
package com.velneto.model.grow;

import com.velneto.model.home.HomeCommunityListModel;
import java.io.Serializable;
import java.util.List;

public class GrowListModel implements Serializable {
	/**
	 * total is a String, not a number, so arithmetic on it needs parsing; it may also disagree
	 * with data.size(), since nothing here checks the two.
	 */
	private String total;
	private KidEntity kid;
	private List<DataEntity> data;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public KidEntity getKid() {
		return kid;
	}

	public void setKid(KidEntity kid) {
		this.kid = kid;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class KidEntity implements Serializable {
		private String name;
		private String headerpic;
		/**
		 * An int defaulting to 0, so an unset sex reads the same as an explicit 0.
		 */
		private int sex;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHeaderpic() {
			return headerpic;
		}

		public void setHeaderpic(String headerpic) {
			this.headerpic = headerpic;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}
	}

	/**
	 * Compared with GrowDetailModel.DataEntity, this type adds add_time, weight and height, and it
	 * is Serializable while that one is not.
	 */
	public static class DataEntity implements Serializable {
		private String id;
		private String account_id;
		private String content;
		/**
		 * add_time and add_time_i are separate strings, and neither is derived from the other
		 * here, so updating one leaves the other unchanged.
		 */
		private String add_time;
		private String music_url;
		private String music_name;
		private String share_url;
		private String add_time_i;
		private String isPraise;
		/**
		 * weight and height are stored as text, so any numeric use needs parsing; a null means the
		 * field was never set.
		 */
		private String weight;
		private String height;
		private UserEntity user;
		private List<PiclistEntity> piclist;
		/**
		 * These lists are typed with HomeCommunityListModel's nested Serializable beans, so
		 * GrowDetailModel's PraiseEntity or CommentEntity objects cannot be added to them, since
		 * the element types differ.
		 */
		private List<HomeCommunityListModel.DataEntity.PraiseListBean> praise;
		private List<HomeCommunityListModel.DataEntity.ComlistBean> comment;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAccount_id() {
			return account_id;
		}

		public void setAccount_id(String account_id) {
			this.account_id = account_id;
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

		public String getMusic_url() {
			return music_url;
		}

		public void setMusic_url(String music_url) {
			this.music_url = music_url;
		}

		public String getMusic_name() {
			return music_name;
		}

		public void setMusic_name(String music_name) {
			this.music_name = music_name;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getAdd_time_i() {
			return add_time_i;
		}

		public void setAdd_time_i(String add_time_i) {
			this.add_time_i = add_time_i;
		}

		public String getIsPraise() {
			return isPraise;
		}

		public void setIsPraise(String isPraise) {
			this.isPraise = isPraise;
		}

		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getHeight() {
			return height;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public UserEntity getUser() {
			return user;
		}

		public void setUser(UserEntity user) {
			this.user = user;
		}

		public List<PiclistEntity> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<PiclistEntity> piclist) {
			this.piclist = piclist;
		}

		public List<HomeCommunityListModel.DataEntity.PraiseListBean> getPraise() {
			return praise;
		}

		public void setPraise(List<HomeCommunityListModel.DataEntity.PraiseListBean> praise) {
			this.praise = praise;
		}

		public List<HomeCommunityListModel.DataEntity.ComlistBean> getComment() {
			return comment;
		}

		public void setComment(List<HomeCommunityListModel.DataEntity.ComlistBean> comment) {
			this.comment = comment;
		}

		/**
		 * Has the same two fields as GrowDetailModel's UserEntity but is a distinct Serializable
		 * type, so objects must be copied between the two.
		 */
		public static class UserEntity implements Serializable {
			private String headerpic;
			private String nickname;

			public String getHeaderpic() {
				return headerpic;
			}

			public void setHeaderpic(String headerpic) {
				this.headerpic = headerpic;
			}

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}
		}

		/**
		 * Holds one res string per picture, null until set.
		 */
		public static class PiclistEntity implements Serializable {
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
