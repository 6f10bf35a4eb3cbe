/*
 * Wires MoreParentListActivity to its layout. It fills the back row, title and list-view fields,
 * and routes back-row clicks to target.onClick. unbind nulls those fields, removes the listener
 * and throws if called twice.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreParentListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the guard uses to reject a second call.
   */
  private MoreParentListActivity target;

  /**
   * Only the back row has a listener, so it is the only view kept for unbind.
   */
  private View leftLayView;

  @UiThread
  public MoreParentListActivity_ViewBinding(MoreParentListActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreParentListActivity_ViewBinding(final MoreParentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    // Throws if the view with this id is not a LinearLayout.
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mParentLv = Utils.findRequiredViewAsType(source, R.id.id_parent_lv, "field 'mParentLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreParentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard catches a repeated call.
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mParentLv = null;

    // Detaching removes the listener's captured reference to the activity.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
