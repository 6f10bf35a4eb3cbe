/*
 * The constructor builds a FrameLayout holding a full-size FIT_CENTER ImageView and a centred
 * ProgressBar that starts hidden; id, url and no are plain public fields, null until a caller
 * assigns them.
 */
package com.velneto.model.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * One page of the picture pager: its root view, the picture and a progress view over it.
 */
public class DynaImgObject {
	public String id;
	public String url;
	public String no;
	public FrameLayout mRootLin;
	public ImageView mPicImg;
	public View mProgressView;

	public DynaImgObject(Activity activity) {
		mRootLin = new FrameLayout(activity);
		mPicImg = new ImageView(activity);
		mPicImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mRootLin.addView(mPicImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Added after the picture so the FrameLayout draws it on top; GONE keeps it out of layout
		// until someone makes it visible.
		mProgressView = new ProgressBar(activity);
		mProgressView.setVisibility(View.GONE);
		mRootLin.addView(mProgressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
