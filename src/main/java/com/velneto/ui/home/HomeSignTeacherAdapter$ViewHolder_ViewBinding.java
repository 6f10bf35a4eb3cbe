/*
 * Connects a HomeSignTeacherAdapter.ViewHolder to its row layout. The constructor looks up the
 * three row views by id and stores them in the holder's fields, and unbind clears them again. The
 * binding keeps the holder only until unbind runs.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignTeacherAdapter.ViewHolder target;

  @UiThread
  public HomeSignTeacherAdapter$ViewHolder_ViewBinding(HomeSignTeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not of the
    // requested class.
    target.mTeacherLin = Utils.findRequiredViewAsType(source, R.id.id_teacher_lin, "field 'mTeacherLin'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignTeacherAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
