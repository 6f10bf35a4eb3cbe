/*
 * Connects HomeSignSteadActivity's annotated fields to views found by id under a root view, and
 * fails in the constructor if a required view is missing or has the wrong type. Clicks on the back
 * layout, the previous and next month images and the today button go to the activity's onClick
 * through DebouncingOnClickListener. The four clicked views are kept so unbind can remove their
 * listeners. unbind nulls every bound field and can run only once.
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

public class HomeSignSteadActivity_ViewBinding implements Unbinder {
  private HomeSignSteadActivity target;

  private View idTodayView;
  private View idLeftLayView;
  private View idPreweekImgView;
  private View idNextweekImgView;

  @UiThread
  public HomeSignSteadActivity_ViewBinding(HomeSignSteadActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignSteadActivity_ViewBinding(final HomeSignSteadActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // id_today is both the mToday field and a click target, so it is found once untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    idTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInsteadLv = Utils.findRequiredViewAsType(source, R.id.id_instead_lv, "field 'mInsteadLv'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // The back layout has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    idLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    idPreweekImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    idNextweekImgView = view;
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
    HomeSignSteadActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mInsteadLv = null;
    target.mListView = null;
    target.mRightImage = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;

    // Clearing the listeners stops these views from calling into the activity after unbinding.
    idTodayView.setOnClickListener(null);
    idTodayView = null;
    idLeftLayView.setOnClickListener(null);
    idLeftLayView = null;
    idPreweekImgView.setOnClickListener(null);
    idPreweekImgView = null;
    idNextweekImgView.setOnClickListener(null);
    idNextweekImgView = null;
  }
}
