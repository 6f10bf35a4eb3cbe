/*
 * Binds the nine views of one MoreAlbumAdapter row to its ViewHolder by id, checking and casting
 * each to its widget type, and sets every field back to null on unbind.
 */
package com.velneto.ui.more;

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

public class MoreAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreAlbumAdapter.ViewHolder target;

  @UiThread
  public MoreAlbumAdapter$ViewHolder_ViewBinding(MoreAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an error naming the quoted field, so the
    // layout and these ids must change together.
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.id_day_tv, "field 'mDayTv'", TextView.class);
    target.mTimeVt = Utils.findRequiredViewAsType(source, R.id.id_time_vt, "field 'mTimeVt'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    // mVideoLin is bound from R.id.id_video_lin as a FrameLayout, so that id must keep a
    // FrameLayout in the row layout.
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAlbumAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; the first call drops target before clearing the fields, so the
    // binding no longer points to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTv = null;
    target.mTimeVt = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
  }
}
