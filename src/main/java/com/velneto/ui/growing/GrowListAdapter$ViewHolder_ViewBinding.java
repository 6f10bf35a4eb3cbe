/*
 * Connects each view field of GrowListAdapter.ViewHolder to the matching child of an inflated row,
 * and later detaches them. ButterKnife.bind in the ViewHolder constructor creates this binder, and
 * its constructor does every lookup at once. unbind then clears those fields and the stored
 * target. The binder keeps the target only between those two calls, so unbind works exactly once
 * per binding.
 */
package com.velneto.ui.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CommentListView;

public class GrowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The constructor sets it and unbind resets it to null, and that
   * null is how unbind knows the bindings are already gone.
   */
  private GrowListAdapter.ViewHolder target;

  /**
   * Looks up each id under source and assigns the view to the holder field named in the quoted
   * text. findRequiredViewAsType throws, naming that field, if the id is absent from the layout or
   * the view has another type, so a layout change that drops or retypes one of these views breaks
   * row creation. mUpView and lin_dig use findRequiredView because the holder declares them as
   * plain View.
   */
  @UiThread
  public GrowListAdapter$ViewHolder_ViewBinding(GrowListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.id_more_btn, "field 'mMoreBtn'", LinearLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.id_height, "field 'mHeight'", TextView.class);
    target.mWight = Utils.findRequiredViewAsType(source, R.id.id_wight, "field 'mWight'", TextView.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.id_comment_tv, "field 'mCommentTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    target.mUpView = Utils.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    target.lin_dig = Utils.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.favortListTv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'favortListTv'", TextView.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the row's views reachable through
   * these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    GrowListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binder may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binder drops its own reference to the holder
    // first.
    this.target = null;

    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mCommunitySign = null;
    target.mMoreBtn = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mHeight = null;
    target.mWight = null;
    target.mBgMusicLin = null;
    target.mBgMusicName = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mUpView = null;
    target.digCommentBody = null;
    target.lin_dig = null;
    target.commentList = null;
    target.favortListTv = null;
  }
}
