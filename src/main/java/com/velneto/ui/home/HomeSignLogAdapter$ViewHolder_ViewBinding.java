/*
 * Binds the five view fields of a record row's ViewHolder to their ids inside the given row view.
 * Any missing or mistyped view throws during construction. unbind nulls all five fields and throws
 * if called a second time.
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

public class HomeSignLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignLogAdapter.ViewHolder target;

  /**
   * Runs from the ViewHolder constructor, so every field is set before getView reads it.
   */
  @UiThread
  public HomeSignLogAdapter$ViewHolder_ViewBinding(HomeSignLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.id_info, "field 'mInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mPicImg = null;
    target.mInfo = null;
  }
}
