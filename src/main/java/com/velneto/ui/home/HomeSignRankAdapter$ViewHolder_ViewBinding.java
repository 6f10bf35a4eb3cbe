/*
 * Fills the five fields of an ordinary ranking row holder with views found in the row view, and
 * clears them on unbind. Each lookup throws if its id is absent or if the view's type differs from
 * the field's type. Here id_mykid_lin must be a LinearLayout, whereas the header row binding
 * expects a TextView for the same id.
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

public class HomeSignRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignRankAdapter.ViewHolder target;

  @UiThread
  public HomeSignRankAdapter$ViewHolder_ViewBinding(HomeSignRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.id_rank_tv, "field 'mRankTv'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimesTv = Utils.findRequiredViewAsType(source, R.id.id_times_tv, "field 'mTimesTv'", TextView.class);
    target.mMykidLin = Utils.findRequiredViewAsType(source, R.id.id_mykid_lin, "field 'mMykidLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRankAdapter.ViewHolder target = this.target;
    // target is cleared below, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankTv = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimesTv = null;
    target.mMykidLin = null;
  }
}
