/*
 * Fills the four fields of the ranking header row holder from views found in the given row view,
 * and nulls them again on unbind. Each lookup fails if its id is missing from the row or if the
 * view is not of the declared type. mMyKidTv is looked up by id_mykid_lin, so that view must be a
 * TextView in the header layout.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignRankAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  private HomeSignRankAdapter.HeardViewHolder target;

  @UiThread
  public HomeSignRankAdapter$HeardViewHolder_ViewBinding(HomeSignRankAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.id_username_tv, "field 'mUsernameTv'", TextView.class);
    target.mMyKidTv = Utils.findRequiredViewAsType(source, R.id.id_mykid_lin, "field 'mMyKidTv'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mSignTimesTv = Utils.findRequiredViewAsType(source, R.id.id_sign_times_tv, "field 'mSignTimesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRankAdapter.HeardViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameTv = null;
    target.mMyKidTv = null;
    target.mUserpicImg = null;
    target.mSignTimesTv = null;
  }
}
