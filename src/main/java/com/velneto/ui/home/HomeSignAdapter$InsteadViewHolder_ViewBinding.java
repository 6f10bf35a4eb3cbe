/*
 * Binds ten views to the fields of HomeSignAdapter.InsteadViewHolder and releases them again. The
 * constructor finds each view in source by id and stores it. unbind forgets the holder and resets
 * each field to null, so it may run only once per binding.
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
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$InsteadViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeat call.
   */
  private HomeSignAdapter.InsteadViewHolder target;

  /**
   * Lookups fail with an exception naming the field when an id is absent from source or its view
   * has another type; mDashView must be a DashView.
   */
  @UiThread
  public HomeSignAdapter$InsteadViewHolder_ViewBinding(HomeSignAdapter.InsteadViewHolder target,
      View source) {
    this.target = target;

    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mStoptimeTv = Utils.findRequiredViewAsType(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'", TextView.class);
    target.mComfireTv = Utils.findRequiredViewAsType(source, R.id.id_comfire_tv, "field 'mComfireTv'", TextView.class);
    // The field name mComfirmContent is spelled differently from its id, and the error text
    // follows the field name.
    target.mComfirmContent = Utils.findRequiredViewAsType(source, R.id.id_comfire_content_tv, "field 'mComfirmContent'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mComfireLin = Utils.findRequiredViewAsType(source, R.id.id_comfire_lin, "field 'mComfireLin'", LinearLayout.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.InsteadViewHolder target = this.target;
    // Throws IllegalStateException when unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mNameTv = null;
    target.mStoptimeTv = null;
    target.mComfireTv = null;
    target.mComfirmContent = null;
    target.mPicImg = null;
    target.mComfireLin = null;
    target.mDashView = null;
  }
}
