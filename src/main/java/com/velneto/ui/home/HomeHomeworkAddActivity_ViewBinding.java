/*
 * Connects HomeHomeworkAddActivity's view fields to views found by id and sends clicks on six
 * views to its click method: the right header area, the add audio, add picture and add video
 * areas, the delete image, and the left header area. Fields are filled in the constructor and
 * cleared in unbind, which also detaches each listener. All six listeners call the same method and
 * pass it the clicked view, so click has to tell the sources apart by that view.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeHomeworkAddActivity_ViewBinding implements Unbinder {
  private HomeHomeworkAddActivity target;

  private View rightLayClick;

  private View addAudioClick;

  private View addPicClick;

  private View addVideoClick;

  private View delpicImgClick;

  /**
   * Kept only so unbind can detach its listener; this view is bound for its click alone and is not
   * assigned to any activity field.
   */
  private View leftLayClick;

  @UiThread public HomeHomeworkAddActivity_ViewBinding(HomeHomeworkAddActivity target) {
    // Without an explicit root, every lookup searches the window's decor view, so the activity's
    // layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public HomeHomeworkAddActivity_ViewBinding(final HomeHomeworkAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field if the id is absent from the layout or
    // the view is not of the requested class, so a layout mismatch fails at bind time instead of
    // leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // Looked up once as a plain View, then cast for the field, stored for unbind and given a
    // listener, so all three uses refer to the same instance.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayClick = view;
    // The debouncing listener ignores a click that arrives before an earlier bound click has been
    // handled, so a double tap on any of these views calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserImg'", ImageView.class);
    target.mAddType = Utils.findRequiredViewAsType(source, R.id.id_add_type, "field 'mAddType'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mUserName'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_work_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mPrintTextLength = Utils.findRequiredViewAsType(source, R.id.id_print_textlength, "field 'mPrintTextLength'", TextView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneImgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneImgImg'", ImageView.class);
    target.mImgsWorkRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'", RecyclerView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_ed, "field 'mContentEt'", EditText.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_add_audio, "field 'mAddAudio' and method 'click'");
    target.mAddAudio = Utils.castView(view, R.id.id_add_audio, "field 'mAddAudio'", LinearLayout.class);
    addAudioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.id_add_pic, "field 'mAddPic'", LinearLayout.class);
    addPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_video, "field 'mAddVideo' and method 'click'");
    target.mAddVideo = Utils.castView(view, R.id.id_add_video, "field 'mAddVideo'", LinearLayout.class);
    addVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mResFr = Utils.findRequiredViewAsType(source, R.id.id_res_fr, "field 'mResFr'", FrameLayout.class);
    target.mResImg = Utils.findRequiredViewAsType(source, R.id.id_res_img, "field 'mResImg'", ImageView.class);
    // Unlike the other clickable views, which are cast to LinearLayout, this one is cast to
    // ImageView; castView checks the class named here.
    view = Utils.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg' and method 'click'");
    target.mDelpicImg = Utils.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    delpicImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The message names only the method because no field receives this view; leftLayClick is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeworkAddActivity target = this.target;
    // Calling unbind a second time fails here; without this check it would dereference the
    // listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding counts as spent even while it is still
    // clearing the target.
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mUserImg = null;
    target.mAddType = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mPrintTextLength = null;
    target.mImgsLin = null;
    target.mOneImgImg = null;
    target.mImgsWorkRecy = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mAddAudio = null;
    target.mAddPic = null;
    target.mAddVideo = null;
    target.mResFr = null;
    target.mResImg = null;
    target.mDelpicImg = null;

    // Each anonymous listener holds the target captured in the constructor, so detaching them
    // through the stored views releases the activity; the target's own fields cannot be used here
    // because they were nulled above.
    rightLayClick.setOnClickListener(null);
    rightLayClick = null;
    addAudioClick.setOnClickListener(null);
    addAudioClick = null;
    addPicClick.setOnClickListener(null);
    addPicClick = null;
    addVideoClick.setOnClickListener(null);
    addVideoClick = null;
    delpicImgClick.setOnClickListener(null);
    delpicImgClick = null;
    leftLayClick.setOnClickListener(null);
    leftLayClick = null;
  }
}
