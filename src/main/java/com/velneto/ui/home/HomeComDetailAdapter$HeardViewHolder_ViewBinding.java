/*
 * Connects a HeardViewHolder to the views of an inflated header layout and later releases them.
 * The constructor looks up each required child of source by resource id, casts it to the field's
 * widget type and stores it on the holder. unbind reverses this by dropping the stored holder and
 * then clearing every field the constructor set. The calls must come in order: construct once,
 * then unbind at most once, because a second unbind finds no holder and throws.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeComDetailAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. The constructor sets it and the first unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  private HomeComDetailAdapter.HeardViewHolder target;

  /**
   * Runs on the UI thread, as annotated. Every lookup is required: if source has no view with the
   * id, the ButterKnife helper throws, and the quoted field string names the field in that error.
   * A layout missing any of these ids therefore fails here rather than leaving a null field for
   * later code.
   */
  @UiThread
  public HomeComDetailAdapter$HeardViewHolder_ViewBinding(HomeComDetailAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    // The id and the field name differ here and for the praise-list container below; this field
    // gets the view whose id is favortListTv.
    target.mPirse_list_tv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'mPirse_list_tv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mParse_list_lin = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'mParse_list_lin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicStatus = Utils.findRequiredViewAsType(source, R.id.id_bg_music_status, "field 'mBgMusicStatus'", ImageView.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.id_comment_tv, "field 'mCommentTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    target.mCollectLin = Utils.findRequiredViewAsType(source, R.id.id_collect_lin, "field 'mCollectLin'", LinearLayout.class);
    // Unlike the lookups above, this one keeps the plain View type with no cast, matching the View
    // field it fills.
    target.mUpView = Utils.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeComDetailAdapter.HeardViewHolder target = this.target;
    // The holder is read into a local and cleared before the fields are, so this check throws on
    // every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer refers to any view of the layout it was bound
    // to.
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mTimeTv = null;
    target.mPirse_list_tv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mParse_list_lin = null;
    target.mVideothumbImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicStatus = null;
    target.mBgMusicName = null;
    target.mSeekbar = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mCollectLin = null;
    target.mUpView = null;
  }
}
