/*
 * Connects MediaPlayerActivity's annotated fields and its close click to views in its layout, and
 * undoes that connection. ButterKnife.bind(this) in the activity reaches the one-argument
 * constructor, which searches the window's decor view. The two-argument form finds each required
 * view by id and casts it to the field's type, throwing when one is missing. unbind clears the
 * fields and the click listener and may run only once.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  private View leftLayView;

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    this.target = target;

    View view;
    // id_leftLay is both a field and the click target, so its view is also kept in leftLayView for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onClick, which closes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mSectorPv = Utils.findRequiredViewAsType(source, R.id.id_sector_pv, "field 'mSectorPv'", SectorProgressView.class);
    target.mVideoloadLin = Utils.findRequiredViewAsType(source, R.id.id_videoload_lin, "field 'mVideoloadLin'", FrameLayout.class);
    target.mPlayerVideo = Utils.findRequiredViewAsType(source, R.id.id_player_video, "field 'mPlayerVideo'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mVideothumbImg = null;
    target.mSectorPv = null;
    target.mVideoloadLin = null;
    target.mPlayerVideo = null;

    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
