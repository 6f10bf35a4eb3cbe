/*
 * Connects HomeSignLogActivity's annotated fields to views found by id under a root view. It sends
 * clicks on id_today, id_leftLay, id_preweek_img and id_nextweek_img to the activity's single
 * onClick. Each clickable view is kept in a field so unbind can detach its listener. Unbind also
 * nulls every bound field of the activity.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

public class HomeSignLogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind throws instead of clearing twice.
   */
  private HomeSignLogActivity target;

  /**
   * Kept only so unbind can remove the click listener from the id_today view.
   */
  private View view2131296935;

  private View view2131296670;

  private View view2131296794;

  private View view2131296724;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, as onCreate
   * does.
   */
  @UiThread
  public HomeSignLogActivity_ViewBinding(HomeSignLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignLogActivity_ViewBinding(final HomeSignLogActivity target, View source) {
    this.target = target;

    View view;
    // Each "required" lookup throws if the id is absent or the view has a different type, rather
    // than leaving the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.mSignLv = Utils.findRequiredViewAsType(source, R.id.id_sign_lv, "field 'mSignLv'", LinearLayout.class);
    // A single lookup serves both as the mToday field and as a click source.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view2131296935 = view;
    // The debouncing listener drops a click that follows another too quickly, before onClick sees
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the activity's view fields, then detaches the four click listeners, so no views stay
   * referenced after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeSignLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mSignLv = null;
    target.mToday = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;

    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
