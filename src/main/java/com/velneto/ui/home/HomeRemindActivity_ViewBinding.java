/*
 * Binds HomeRemindActivity's views by id from a root view, by default the window's decor view, and
 * routes clicks on four views to the activity's onClick through debouncing listeners. The
 * constructor must run after the layout is set, because every lookup is required and fails with
 * the quoted field or method description when an id is missing or the view has another type.
 * unbind nulls the fields and detaches the listeners; the click views are kept only so they can be
 * cleared then.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeRemindActivity_ViewBinding implements Unbinder {
  private HomeRemindActivity target;

  /**
   * Kept so unbind can remove their listeners; rightLay is both a bound field and a click target.
   */
  private View rightLayView;
  private View leftLayView;
  private View timeLinView;
  private View addMailView;

  @UiThread
  public HomeRemindActivity_ViewBinding(HomeRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRemindActivity_ViewBinding(final HomeRemindActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_lin, "field 'mNodataTv'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
    timeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_mail, "method 'onClick'");
    addMailView = view;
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
    HomeRemindActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mNodataTv = null;
    target.mTimeTv = null;
    target.mXListView = null;
    target.mRightText = null;
    target.mRightImage = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    timeLinView.setOnClickListener(null);
    timeLinView = null;
    addMailView.setOnClickListener(null);
    addMailView = null;
  }
}
