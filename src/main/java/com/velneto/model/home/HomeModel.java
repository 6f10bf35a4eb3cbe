/*
 * Builds the home screen menu: getHomeItemList pairs each drawable in resList with the title at
 * the same index, giving one HomeModel per tile in array order. Each tile also carries a remind
 * count starting at 0, a version and a show flag starting true, which the setters change per item.
 */
package com.velneto.model.home;

import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeModel implements Serializable{
	private int remind = 0;
	private int version = 406;
	private boolean isShow = true;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public HomeModel(String titleStr,int resInt){
		title = titleStr;
		res = resInt;
	}

	/**
	 * Must stay in step with titleList in length and order, because the loop runs over this
	 * array's length and reads the title at the same index.
	 */
	private static int[] resList = new int[]{
	   R.drawable.home_safe_icon,
			R.drawable.home_online_icon,
	   R.drawable.home_notice_icon,
	   R.drawable.home_community_icon,
	   R.drawable.home_course_icon,
	   R.drawable.home_food_icon,
	   R.drawable.lebaos_homework,
	   R.drawable.home_email_icon,
	   R.drawable.home_game_icon,
	   R.drawable.home_remind_icon,
	   R.drawable.lebaos_school_info,
		R.drawable.lebaos_car_icon};

	private static String[] titleList = new String[]{"安全接送","在线视频",
			"园区通知","园区圈子","课程安排","营养餐谱","亲子任务","园长信箱","儿童乐园","老师留言", "校园简介","校车轨迹"};

	private String title;
	private int res;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}

	/**
	 * Builds a fresh list of twelve tiles on every call, so edits to one returned list's items do
	 * not carry into the next call.
	 */
	public static List<HomeModel> getHomeItemList() {
		List<HomeModel> list = new ArrayList<HomeModel>();
		for (int i=0;i<resList.length;i++) {
			list.add(new HomeModel(titleList[i],resList[i]));
		}
		return list;
	}
}
