/*
 * Binds the empty-list view's mNodataTv to id_nodata_tv inside the given row view, and throws if
 * that view is missing or has the wrong type. unbind nulls the field, and calling unbind a second
 * time throws.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignLogAdapter$BlackPageView_ViewBinding implements Unbinder {
  private HomeSignLogAdapter.BlackPageView target;

  @UiThread
  public HomeSignLogAdapter$BlackPageView_ViewBinding(HomeSignLogAdapter.BlackPageView target,
      View source) {
    this.target = target;

    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLogAdapter.BlackPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodataTv = null;
  }
}
