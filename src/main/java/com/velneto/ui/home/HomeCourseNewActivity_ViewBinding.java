/*
 * Attaches the course activity's fields to views found under a root view, and sends clicks on the
 * today button and the back area to its onClick. The one-argument constructor uses the window's
 * decor view as the root. Only the two clicked views are kept here, so that unbind can detach
 * their listeners after setting every bound activity field to null. Unbind may run only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CollapseCalendarView;

public class HomeCourseNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here is what makes a second unbind throw.
   */
  private HomeCourseNewActivity target;

  private View viewToday;

  private View viewLeft;

  @UiThread
  public HomeCourseNewActivity_ViewBinding(HomeCourseNewActivity target) {
    // Looks views up in the whole window content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseNewActivity_ViewBinding(final HomeCourseNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // mToday is both a bound field and a click source, so it is found once without a type, then
    // cast, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    viewToday = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread has
    // run, so a double tap on today resets the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CollapseCalendarView.class);
    target.mCourseLin = Utils.findRequiredViewAsType(source, R.id.id_course_lin, "field 'mCourseLin'", LinearLayout.class);
    target.mMorningFl = Utils.findRequiredViewAsType(source, R.id.id_morning, "field 'mMorningFl'", FrameLayout.class);
    target.mAfternoonFl = Utils.findRequiredViewAsType(source, R.id.id_afternoon, "field 'mAfternoonFl'", FrameLayout.class);
    target.mMorningContentLin = Utils.findRequiredViewAsType(source, R.id.id_morning_content_lin, "field 'mMorningContentLin'", LinearLayout.class);
    target.mMorningContent = Utils.findRequiredViewAsType(source, R.id.id_morning_content_tv, "field 'mMorningContent'", TextView.class);
    target.mAfternoonContent = Utils.findRequiredViewAsType(source, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'", TextView.class);
    target.mWeekCourseLin = Utils.findRequiredViewAsType(source, R.id.id_week_course_lin, "field 'mWeekCourseLin'", LinearLayout.class);
    // Each typed lookup throws an exception naming the field if the id is absent or the view has
    // another type, so layout and field types must match.
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mWeekContent = Utils.findRequiredViewAsType(source, R.id.id_week_content, "field 'mWeekContent'", TextView.class);
    target.mNodataLin = Utils.findRequiredViewAsType(source, R.id.id_no_data_lin, "field 'mNodataLin'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.id_scroll, "field 'mScroll'", ScrollView.class);
    // view1 is stored as a plain View with no cast, since the activity only changes its
    // visibility.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // The back area has no activity field and is looked up only to attach onClick.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    viewLeft = view;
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
    HomeCourseNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mMorningFl = null;
    target.mAfternoonFl = null;
    target.mMorningContentLin = null;
    target.mMorningContent = null;
    target.mAfternoonContent = null;
    target.mWeekCourseLin = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;

    // Detaching the listeners stops these views from calling into the released activity.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
