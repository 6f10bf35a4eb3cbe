/*
 * Connects the header row holder of HomeSignAdapter to its views and later detaches them. The
 * constructor looks up twelve views inside source by id and assigns them to the holder's fields.
 * unbind clears the stored holder first and then sets the same fields back to null, so the holder
 * no longer keeps the views.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private HomeSignAdapter.HeardViewHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class,
   * and the quoted string names the field in that error.
   */
  @UiThread
  public HomeSignAdapter$HeardViewHolder_ViewBinding(HomeSignAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.id_rank_tv, "field 'mRankTv'", TextView.class);
    target.mBindingBtn = Utils.findRequiredViewAsType(source, R.id.id_binding_btn, "field 'mBindingBtn'", ImageView.class);
    target.mSignTimes = Utils.findRequiredViewAsType(source, R.id.id_sign_times, "field 'mSignTimes'", TextView.class);
    target.mSignOutTimes = Utils.findRequiredViewAsType(source, R.id.id_signout_times, "field 'mSignOutTimes'", TextView.class);
    target.mLateTimes = Utils.findRequiredViewAsType(source, R.id.id_late_times, "field 'mLateTimes'", TextView.class);
    target.mLeaveEarlyTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'", TextView.class);
    target.mNosignTimes = Utils.findRequiredViewAsType(source, R.id.id_nosign_times, "field 'mNosignTimes'", TextView.class);
    target.mLeaveTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_times, "field 'mLeaveTimes'", TextView.class);
    target.mSteadTimes = Utils.findRequiredViewAsType(source, R.id.id_stead_times, "field 'mSteadTimes'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.id_rule, "field 'mRule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared while the holder's views are still
    // released below.
    HomeSignAdapter.HeardViewHolder target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.mBindingBtn = null;
    target.mSignTimes = null;
    target.mSignOutTimes = null;
    target.mLateTimes = null;
    target.mLeaveEarlyTimes = null;
    target.mNosignTimes = null;
    target.mLeaveTimes = null;
    target.mSteadTimes = null;
    target.mRule = null;
  }
}
