/*
 * Binds HomeSignActivity's view fields and clicks to a view hierarchy. The constructor looks up
 * each required view by id in source and casts it into the activity's fields. For five clickable
 * views it registers a debouncing listener that forwards every click to the activity's single
 * onClick, and keeps each of those views in a field of its own. unbind reverses this by clearing
 * the activity's fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class HomeSignActivity_ViewBinding implements Unbinder {
  private HomeSignActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners
   * later; they are set only in the constructor.
   */
  private View view2131296835;

  private View view2131296935;

  private View view2131296670;

  private View view2131296794;

  private View view2131296724;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public HomeSignActivity_ViewBinding(HomeSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignActivity_ViewBinding(final HomeSignActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mHintPop = Utils.findRequiredViewAsType(source, R.id.id_hint_pop, "field 'mHintPop'", ImageView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored in the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBlackView is stored as a plain View, so no cast is needed.
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.id_month_tv, "field 'mMonthTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // The left layout and the previous and next week images only receive clicks; the activity has
    // no field for them, so this binding keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view2131296724 = view;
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
    HomeSignActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mHintPop = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mMonthTv = null;
    target.mCalendarDateView = null;
    target.mListView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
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
