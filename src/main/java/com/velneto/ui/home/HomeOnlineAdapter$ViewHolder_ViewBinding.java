/*
 * Butter Knife binding for the player header holder: the constructor fills the holder's surface
 * view, preview overlay, frame, status text and open-time text from the inflated header view, and
 * unbind nulls those five fields once. Any missing id or wrong view type makes binding throw.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOnlineAdapter.ViewHolder target;

  @UiThread
  public HomeOnlineAdapter$ViewHolder_ViewBinding(HomeOnlineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The surface view found here is the one the player later draws into and attaches its touch
    // and surface callbacks to.
    target.mYsplayerSv = Utils.findRequiredViewAsType(source, R.id.id_ysplayer_sv, "field 'mYsplayerSv'", SurfaceView.class);
    target.mPreviewLin = Utils.findRequiredViewAsType(source, R.id.id_preview_lin, "field 'mPreviewLin'", LinearLayout.class);
    target.mPlay_fr = Utils.findRequiredViewAsType(source, R.id.id_play_fr, "field 'mPlay_fr'", FrameLayout.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.id_opentime_tv, "field 'mOpenTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineAdapter.ViewHolder target = this.target;
    // Unbind is single-use; a repeat call throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYsplayerSv = null;
    target.mPreviewLin = null;
    target.mPlay_fr = null;
    target.mStateTv = null;
    target.mOpenTimeTv = null;
  }
}
