/*
 * Builds the header theme list from three parallel static resource-id arrays; getHead pairs their
 * entries by index into new HomeHeadModel objects and returns a fresh list on each call.
 */
package com.velneto.model.common;

import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header themes: background picture, line colour and line picture.
 */
public class HomeHeadModel {
	private static int[] imgList = new int[]{
			R.drawable.home_head_bg_1,
			R.drawable.home_head_bg_2,
			R.drawable.home_head_bg_3,
			R.drawable.home_head_bg_4};

	/**
	 * Holds R.color ids, not colour values, so getColor returns an id that must be resolved
	 * through resources before painting.
	 */
	private static int[] colorList = new int[]{
			R.color.home_head_line_1,
			R.color.home_head_line_2,
			R.color.home_head_line_3,
			R.color.home_head_line_4};

	private static int[] imgColorList = new int[]{
			R.drawable.home_head_line_1,
			R.drawable.home_head_line_2,
			R.drawable.home_head_line_3,
			R.drawable.home_head_line_4};

	private int img;
	private int color;
	private int imgColor;

	public HomeHeadModel(int img, int color, int imgColor) {
		this.img = img;
		this.color = color;
		this.imgColor = imgColor;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getImgColor() {
		return imgColor;
	}

	public void setImgColor(int imgColor) {
		this.imgColor = imgColor;
	}

	public static List<HomeHeadModel> getHead() {
		List<HomeHeadModel> list = new ArrayList<HomeHeadModel>();
		// The loop runs to imgList.length but indexes all three arrays, so they must stay equal in
		// length and order; for example, index 2 yields home_head_bg_3 with the home_head_line_3
		// colour and drawable.
		for (int i = 0; i < imgList.length; i++) {
			list.add(new HomeHeadModel(imgList[i], colorList[i], imgColorList[i]));
		}
		return list;
	}
}
