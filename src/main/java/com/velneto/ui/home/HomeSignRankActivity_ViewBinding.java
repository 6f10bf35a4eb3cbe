/*
 * Connects HomeSignRankActivity's bound fields and click handler to views in its layout. The
 * constructor looks up the title, the right layout and the list by id, failing if any is absent or
 * of the wrong type, and routes clicks on id_leftLay to the activity's onClick. unbind reverses
 * this a single time, nulling the fields and removing the listener.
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

public class HomeSignRankActivity_ViewBinding implements Unbinder {
  private HomeSignRankActivity target;

  private View view2131296670;

  @UiThread
  public HomeSignRankActivity_ViewBinding(HomeSignRankActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignRankActivity_ViewBinding(final HomeSignRankActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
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
    HomeSignRankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;

    // Removing the listener stops the view from referring to the activity through the anonymous
    // class.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
