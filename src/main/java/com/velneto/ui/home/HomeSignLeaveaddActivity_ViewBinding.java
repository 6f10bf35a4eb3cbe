/*
 * Binds HomeSignLeaveaddActivity's views in the ButterKnife style. The constructor looks up each
 * required view by id, assigns it to the matching field of the target, and installs debounced
 * click listeners on six views, all routing to target.onClick. Views that only take clicks are
 * kept in private fields so that unbind can detach their listeners, clear the target's fields and
 * drop the target.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignLeaveaddActivity_ViewBinding implements Unbinder {
  private HomeSignLeaveaddActivity target;

  private View leftLayView;

  private View rightLayView;

  private View starttimeLinView;

  private View endtimeLinView;

  private View submitTvView;

  private View teacherLinView;

  @UiThread
  public HomeSignLeaveaddActivity_ViewBinding(HomeSignLeaveaddActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignLeaveaddActivity_ViewBinding(final HomeSignLeaveaddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the error names the
    // field in the given description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // rightLay is both a field and a click target, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach target.onClick,
    // which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_et, "field 'mContentEt'", EditText.class);
    target.mStarttimeTv = Utils.findRequiredViewAsType(source, R.id.id_starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = Utils.findRequiredViewAsType(source, R.id.id_endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'", TextView.class);
    target.mPrintTextLength = Utils.findRequiredViewAsType(source, R.id.id_print_textlength, "field 'mPrintTextLength'", TextView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mTeacherTv = Utils.findRequiredViewAsType(source, R.id.id_teacher_tv, "field 'mTeacherTv'", TextView.class);
    // leftLay has no field in the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_starttime_lin, "method 'onClick'");
    starttimeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_endtime_lin, "method 'onClick'");
    endtimeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_lin, "method 'onClick'");
    teacherLinView = view;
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
    HomeSignLeaveaddActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mLeaveTimeTv = null;
    target.mPrintTextLength = null;
    target.mImgsRecy = null;
    target.mTeacherTv = null;

    // Detaching listeners before dropping the references stops the views from holding on to the
    // activity through the handlers.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    starttimeLinView.setOnClickListener(null);
    starttimeLinView = null;
    endtimeLinView.setOnClickListener(null);
    endtimeLinView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    teacherLinView.setOnClickListener(null);
    teacherLinView = null;
  }
}
