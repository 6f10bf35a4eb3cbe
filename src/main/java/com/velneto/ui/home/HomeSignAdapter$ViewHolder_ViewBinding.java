/*
 * Binds the five views of HomeSignAdapter.ViewHolder, the holder for each day row, from source and
 * nulls them on unbind. Each required lookup throws if the id is missing or its view has the wrong
 * class.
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

public class HomeSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignAdapter.ViewHolder target;

  @UiThread
  public HomeSignAdapter$ViewHolder_ViewBinding(HomeSignAdapter.ViewHolder target, View source) {
    this.target = target;

    // MainView does not follow the m prefix of the other fields, and the error text uses the field
    // name as written.
    target.MainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'MainView'", LinearLayout.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mSubLin = Utils.findRequiredViewAsType(source, R.id.id_sub_lin, "field 'mSubLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.ViewHolder target = this.target;
    // unbind is single-use: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MainView = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mSubLin = null;
  }
}
