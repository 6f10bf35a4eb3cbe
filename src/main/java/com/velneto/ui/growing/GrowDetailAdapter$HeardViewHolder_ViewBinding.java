/*
 * Wires the header holder of the grow-detail list to its views. The constructor looks up each
 * widget under the given source view by resource id and stores it in the matching holder field,
 * and unbind reverses that by clearing every field. The binding's only state is the holder
 * reference, so unbind works once: it nulls target first, and a second call finds it null and
 * throws. Some field names differ from their ids, such as mPirse_list_tv bound to favortListTv and
 * mParse_list_lin bound to digCommentBody.
 */
package com.velneto.ui.growing;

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

public class GrowDetailAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set by the constructor and set to null by unbind, which is how
   * a repeated unbind is detected.
   */
  private GrowDetailAdapter.HeardViewHolder target;

  @UiThread
  public GrowDetailAdapter$HeardViewHolder_ViewBinding(GrowDetailAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. A missing view or one of
    // another type makes the lookup throw with the quoted field description in its message, so the
    // inflated header layout must contain all 22 ids.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mPirse_list_tv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'mPirse_list_tv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mParse_list_lin = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'mParse_list_lin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicStatus = Utils.findRequiredViewAsType(source, R.id.id_bg_music_status, "field 'mBgMusicStatus'", ImageView.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    target.mCollectLin = Utils.findRequiredViewAsType(source, R.id.id_collect_lin, "field 'mCollectLin'", LinearLayout.class);
    // mUpView is declared as a plain View, so it is fetched without a class check.
    target.mUpView = Utils.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowDetailAdapter.HeardViewHolder target = this.target;
    // The field is cleared before the views are, so any later call to unbind fails here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the inflated header views.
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
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicStatus = null;
    target.mBgMusicName = null;
    target.mSeekbar = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mCollectLin = null;
    target.mUpView = null;
  }
}
