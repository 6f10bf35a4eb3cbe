/*
 * Binds IndexActivity's mIndexView to the ScrollAdvView with id id_index_view, which must exist or
 * the lookup fails. The one-argument constructor searches under the window's decor view. unbind
 * clears the field and can run only once, because target is set to null.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.common.lib.widget.advview.ScrollAdvView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.id_index_view, "field 'mIndexView'", ScrollAdvView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexView = null;
  }
}
