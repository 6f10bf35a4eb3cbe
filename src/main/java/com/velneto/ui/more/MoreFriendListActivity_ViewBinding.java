/*
 * Binds MoreFriendListActivity's three fields and sends debounced clicks on the back area to
 * target.onClick. The one-argument constructor searches the window's decor view, so setContentView
 * must have run first. unbind nulls the fields, removes the one listener and throws on a second
 * call.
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

public class MoreFriendListActivity_ViewBinding implements Unbinder {
  private MoreFriendListActivity target;

  private View leftLayView;

  @UiThread
  public MoreFriendListActivity_ViewBinding(MoreFriendListActivity target) {
    // The decor view is the window root, so ids from the content layout are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFriendListActivity_ViewBinding(final MoreFriendListActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills mLeftLay and carries the click binding. A missing id, or a view that is
    // not a LinearLayout, throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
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
    MoreFriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mParentLv = null;

    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
