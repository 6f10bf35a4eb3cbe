/*
 * Binds the two views of a car list row to its ViewHolder fields; each ButterKnife lookup throws
 * if its id is absent from the row. unbind clears both fields again.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeCarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCarListAdapter.ViewHolder target;

  @UiThread
  public HomeCarListAdapter$ViewHolder_ViewBinding(HomeCarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSelectMark = Utils.findRequiredView(source, R.id.id_select_mark, "field 'mSelectMark'");
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.id_car_name, "field 'mCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectMark = null;
    target.mCarName = null;
  }
}
