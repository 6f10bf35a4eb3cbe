/*
 * Looks up each view of a community post row inside the row's root view and stores it in the
 * matching field of the adapter's ViewHolder, then clears those same fields on unbind. The
 * constructor fills every field in one pass, and unbind nulls that set again so the holder stops
 * referencing the row's views. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, which fails with an exception naming the field when the id is absent or
 * the view has another type. A binding can be unbound only once.
 */
package com.velneto.ui.home;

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

public class HomeCommunityNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private HomeCommunityNewAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, and source must be the inflated row that contains every id listed
   * below, or construction fails at the first missing one.
   */
  @UiThread
  public HomeCommunityNewAdapter$ViewHolder_ViewBinding(HomeCommunityNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails; it does
    // not affect which view is found.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mCommunityLogo = Utils.findRequiredViewAsType(source, R.id.community_logo, "field 'mCommunityLogo'", ImageView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.id_more_btn, "field 'mMoreBtn'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.id_comment_tv, "field 'mCommentTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    target.mCollectLin = Utils.findRequiredViewAsType(source, R.id.id_collect_lin, "field 'mCollectLin'", LinearLayout.class);
    // mUpView and lin_dig are declared as plain View, so they use the untyped lookup with no cast.
    target.mUpView = Utils.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    target.lin_dig = Utils.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.favortListTv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'favortListTv'", TextView.class);
  }

  /**
   * Reads target into a local and nulls the field before clearing, so a second call reaches the
   * null check and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the holder no longer keeps the row's views reachable through
    // these fields.
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mCommunityLogo = null;
    target.mMoreBtn = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicName = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mCollectLin = null;
    target.mUpView = null;
    target.digCommentBody = null;
    target.lin_dig = null;
    target.commentList = null;
    target.favortListTv = null;
  }
}
