/*
 * Fills the adapter ViewHolder's nine view fields from one inflated time row and clears them again
 * on unbind. Each lookup is required, so a row layout without one of these ids, or with a
 * different view type there, fails when the holder is built. The adapter builds a holder only for
 * the time-row layout, never for the no-data row.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeOnlineOpenTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOnlineOpenTimeAdapter.ViewHolder target;

  @UiThread
  public HomeOnlineOpenTimeAdapter$ViewHolder_ViewBinding(HomeOnlineOpenTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.id_week_tv, "field 'mWeekTv'", TextView.class);
    target.mTimeOneTv = Utils.findRequiredViewAsType(source, R.id.id_time_one_tv, "field 'mTimeOneTv'", TextView.class);
    target.mTimeTwoTv = Utils.findRequiredViewAsType(source, R.id.id_time_two_tv, "field 'mTimeTwoTv'", TextView.class);
    target.mTimeThreeTv = Utils.findRequiredViewAsType(source, R.id.id_time_three_tv, "field 'mTimeThreeTv'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.id_bg, "field 'mBg'", FrameLayout.class);
    // The adapter shows or hides the two upper and two lower images according to the row's
    // position.
    target.mOpenUpper1 = Utils.findRequiredViewAsType(source, R.id.open_upper1, "field 'mOpenUpper1'", ImageView.class);
    target.mOpenUpper2 = Utils.findRequiredViewAsType(source, R.id.open_upper2, "field 'mOpenUpper2'", ImageView.class);
    target.mOpenDown1 = Utils.findRequiredViewAsType(source, R.id.open_down1, "field 'mOpenDown1'", ImageView.class);
    target.mOpenDown2 = Utils.findRequiredViewAsType(source, R.id.open_down2, "field 'mOpenDown2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineOpenTimeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTv = null;
    target.mTimeOneTv = null;
    target.mTimeTwoTv = null;
    target.mTimeThreeTv = null;
    target.mBg = null;
    target.mOpenUpper1 = null;
    target.mOpenUpper2 = null;
    target.mOpenDown1 = null;
    target.mOpenDown2 = null;
  }
}
