/*
 * Binds the two text views of HomeSignAdapter.RemmarkViewHolder from source and resets them to
 * null on unbind; each lookup throws if its id is absent or its view is not a TextView.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignAdapter$RemmarkViewHolder_ViewBinding implements Unbinder {
  private HomeSignAdapter.RemmarkViewHolder target;

  @UiThread
  public HomeSignAdapter$RemmarkViewHolder_ViewBinding(HomeSignAdapter.RemmarkViewHolder target,
      View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.RemmarkViewHolder target = this.target;
    // unbind may run once; after that target is null and a further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
