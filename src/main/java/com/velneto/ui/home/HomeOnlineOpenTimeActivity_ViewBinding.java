/*
 * Connects HomeOnlineOpenTimeActivity's annotated fields to views in its layout and routes the
 * back layout's clicks to its onClick. The one-argument constructor uses the window's decor view
 * as the lookup root, so it must run after setContentView. unbind clears every field and the click
 * listener, and it may run only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeOnlineOpenTimeActivity_ViewBinding implements Unbinder {
  private HomeOnlineOpenTimeActivity target;

  /**
   * Kept so unbind can detach the click listener from the back layout.
   */
  private View view2131296670;

  @UiThread
  public HomeOnlineOpenTimeActivity_ViewBinding(HomeOnlineOpenTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineOpenTimeActivity_ViewBinding(final HomeOnlineOpenTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an absent id or a different view type throws instead of leaving
    // the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mCarmName = Utils.findRequiredViewAsType(source, R.id.id_carm_name, "field 'mCarmName'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    // The debouncing listener ignores a quick second click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineOpenTimeActivity target = this.target;
    // A second call throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mCarmName = null;
    target.mXListView = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
