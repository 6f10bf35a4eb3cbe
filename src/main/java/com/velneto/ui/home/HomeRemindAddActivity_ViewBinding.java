/*
 * Wires HomeRemindAddActivity's annotated fields to views and sends clicks on four views to its
 * click method; ButterKnife.bind in the activity finds this class by name. The one-argument
 * constructor searches from the window's decor view, and the two-argument one looks up each
 * required view by id, casts it to the field's type and attaches a debouncing listener to
 * clickable ones. unbind clears the fields and listeners and may run only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeRemindAddActivity_ViewBinding implements Unbinder {
  private HomeRemindAddActivity target;

  /**
   * The four click sources are kept so unbind can detach their listeners.
   */
  private View rightLayView;
  private View leftLayView;
  private View timeLinView;
  private View teacherLinView;

  @UiThread
  public HomeRemindAddActivity_ViewBinding(HomeRemindAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRemindAddActivity_ViewBinding(final HomeRemindAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // The right layout is both a field and a click source, so one lookup serves both, with
    // castView giving it the field's type.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one is released, so a
    // quick double tap on submit reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_et, "field 'mContentEt'", EditText.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTeacherTv = Utils.findRequiredViewAsType(source, R.id.id_teacher_tv, "field 'mTeacherTv'", TextView.class);
    // The left layout has no field, only the click route back to finish.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_lin, "method 'click'");
    timeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_lin, "method 'click'");
    teacherLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clearing target first makes any second call throw instead of nulling fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRemindAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mContentEt = null;
    target.mTimeTv = null;
    target.mTeacherTv = null;

    // Removing the listeners drops their references to the activity, and nulling the views
    // releases the views themselves.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    timeLinView.setOnClickListener(null);
    timeLinView = null;
    teacherLinView.setOnClickListener(null);
    teacherLinView = null;
  }
}
