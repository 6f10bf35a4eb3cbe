/*
 * Connects HomeFoodActivity's view fields and click handler to its inflated layout, and later
 * releases them. The constructor looks up each view by id, casts it to the field's type and stores
 * it on the activity. Clicks on the today button and on the left layout are routed to
 * target.onClick. unbind nulls every field, removes both listeners and may run only once per
 * binding.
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

public class HomeFoodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private HomeFoodActivity target;

  /**
   * Click-source views kept only so unbind can detach their listeners.
   */
  private View todayView;
  private View leftLayView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set; the
   * activity calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public HomeFoodActivity_ViewBinding(HomeFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFoodActivity_ViewBinding(final HomeFoodActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw IllegalStateException, naming the described field, when an
    // id is missing, so every id here must exist in home_food_new_activity.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // id_today serves as both the mToday field and a click source, hence the single lookup
    // followed by a cast.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    todayView = view;
    // The debouncing listener drops rapid repeated clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CollapseCalendarView.class);
    target.mCourseLin = Utils.findRequiredViewAsType(source, R.id.id_course_lin, "field 'mCourseLin'", LinearLayout.class);
    target.mBreakfastFl = Utils.findRequiredViewAsType(source, R.id.id_breakfast, "field 'mBreakfastFl'", FrameLayout.class);
    target.mMorningMealFl = Utils.findRequiredViewAsType(source, R.id.id_morning_meal, "field 'mMorningMealFl'", FrameLayout.class);
    target.mLunchFl = Utils.findRequiredViewAsType(source, R.id.id_lunch, "field 'mLunchFl'", FrameLayout.class);
    target.mLunchMealFl = Utils.findRequiredViewAsType(source, R.id.id_lunch_meal, "field 'mLunchMealFl'", FrameLayout.class);
    target.mDinnerFl = Utils.findRequiredViewAsType(source, R.id.id_dinner, "field 'mDinnerFl'", FrameLayout.class);
    target.mBreakFasttv = Utils.findRequiredViewAsType(source, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'", TextView.class);
    target.mMorningMealtv = Utils.findRequiredViewAsType(source, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'", TextView.class);
    target.mLunchtv = Utils.findRequiredViewAsType(source, R.id.id_lunch_content_tv, "field 'mLunchtv'", TextView.class);
    target.mLunchMealtv = Utils.findRequiredViewAsType(source, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'", TextView.class);
    target.mDinnertv = Utils.findRequiredViewAsType(source, R.id.id_dinner_content_tv, "field 'mDinnertv'", TextView.class);
    target.mWeekFoodLin = Utils.findRequiredViewAsType(source, R.id.id_week_food_lin, "field 'mWeekFoodLin'", LinearLayout.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mWeekContent = Utils.findRequiredViewAsType(source, R.id.id_week_content, "field 'mWeekContent'", TextView.class);
    target.mNodataLin = Utils.findRequiredViewAsType(source, R.id.id_no_data_lin, "field 'mNodataLin'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.id_scroll, "field 'mScroll'", ScrollView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // id_leftLay has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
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
    HomeFoodActivity target = this.target;
    // Guards against double unbinding, which would otherwise null fields twice and hit null
    // listeners below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mBreakfastFl = null;
    target.mMorningMealFl = null;
    target.mLunchFl = null;
    target.mLunchMealFl = null;
    target.mDinnerFl = null;
    target.mBreakFasttv = null;
    target.mMorningMealtv = null;
    target.mLunchtv = null;
    target.mLunchMealtv = null;
    target.mDinnertv = null;
    target.mWeekFoodLin = null;
    target.mImgsRecy = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Removing the listeners drops their references to the activity.
    todayView.setOnClickListener(null);
    todayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
