/*
 * Fills the seven view fields of HomeSignAdapter.SignViewHolder from source by id and clears them
 * again on unbind. Lookups throw if an id is missing or its view has another class. After unbind
 * no reference to the holder is kept, and a second call fails.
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
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null signals that the bindings are gone.
   */
  private HomeSignAdapter.SignViewHolder target;

  @UiThread
  public HomeSignAdapter$SignViewHolder_ViewBinding(HomeSignAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    target.mCatagTv = Utils.findRequiredViewAsType(source, R.id.id_catag_tv, "field 'mCatagTv'", TextView.class);
    target.mStateLogo = Utils.findRequiredViewAsType(source, R.id.id_state_logo, "field 'mStateLogo'", ImageView.class);
    target.mInfo1 = Utils.findRequiredViewAsType(source, R.id.id_info_1, "field 'mInfo1'", TextView.class);
    target.mInfo2 = Utils.findRequiredViewAsType(source, R.id.id_info_2, "field 'mInfo2'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    // The DashView is requested as its own class, so the layout must hold a DashView under this
    // id.
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.SignViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatagTv = null;
    target.mStateLogo = null;
    target.mInfo1 = null;
    target.mInfo2 = null;
    target.mStateTv = null;
    target.mPicImg = null;
    target.mDashView = null;
  }
}
