/*
 * Connects HomeHomeworkActivity's annotated view fields to views found by id, and routes clicks on
 * the back area and the two tab areas to its onClick. The constructor fills every field and
 * attaches debounced listeners; unbind undoes this by nulling the fields and detaching the
 * listeners. The three clickable views are also kept in fields of this class, because unbind still
 * needs them after the target's fields are cleared.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeHomeworkActivity_ViewBinding implements Unbinder {
  private HomeHomeworkActivity target;

  private View leftLayClick;

  private View noReadLinClick;

  private View readLinClick;

  @UiThread public HomeHomeworkActivity_ViewBinding(HomeHomeworkActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public HomeHomeworkActivity_ViewBinding(final HomeHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, rather than leaving a null field.
    target.mLeftBtnImg = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg, "field 'mLeftBtnImg'", ImageView.class);
    // Found once as a plain View so that one instance can be cast for the field, stored for unbind
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayClick = view;
    // The debouncing listener ignores a click that arrives while an earlier bound click is still
    // pending, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.id_today, "field 'mToday'", ImageView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mHeadLin = Utils.findRequiredViewAsType(source, R.id.id_head_lin, "field 'mHeadLin'", LinearLayout.class);
    target.mNoReadText = Utils.findRequiredViewAsType(source, R.id.id_no_read_text, "field 'mNoReadText'", TextView.class);
    target.mNoReadNum = Utils.findRequiredViewAsType(source, R.id.id_no_read_num, "field 'mNoReadNum'", TextView.class);
    target.mNoReadView = Utils.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    view = Utils.findRequiredView(source, R.id.id_no_read_lin, "field 'mNoReadLin' and method 'onClick'");
    target.mNoReadLin = Utils.castView(view, R.id.id_no_read_lin, "field 'mNoReadLin'", LinearLayout.class);
    noReadLinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReadText = Utils.findRequiredViewAsType(source, R.id.id_read_text, "field 'mReadText'", TextView.class);
    target.mReadView = Utils.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    view = Utils.findRequiredView(source, R.id.id_read_lin, "field 'mReadLin' and method 'onClick'");
    target.mReadLin = Utils.castView(view, R.id.id_read_lin, "field 'mReadLin'", LinearLayout.class);
    readLinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeworkActivity target = this.target;
    // A second unbind fails here instead of reaching the listener fields below, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding marks itself as spent before the target's fields are reset.
    this.target = null;

    target.mLeftBtnImg = null;
    target.mLeftLay = null;
    target.mBlackView = null;
    target.mTitle = null;
    target.mToday = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mHeadLin = null;
    target.mNoReadText = null;
    target.mNoReadNum = null;
    target.mNoReadView = null;
    target.mNoReadLin = null;
    target.mReadText = null;
    target.mReadView = null;
    target.mReadLin = null;
    target.mVpContent = null;

    // Listeners are removed through the stored views, not through the target's fields, which were
    // nulled just above; removing them drops each listener's reference to the activity.
    leftLayClick.setOnClickListener(null);
    leftLayClick = null;
    noReadLinClick.setOnClickListener(null);
    noReadLinClick = null;
    readLinClick.setOnClickListener(null);
    readLinClick = null;
  }
}
