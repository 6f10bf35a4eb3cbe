/*
 * Binds the child-info activity's views to its fields and sends taps on nine of those views to its
 * single onClick method. The constructor looks up each view by id under the given root and casts
 * it to the field's type. For each clickable view it also keeps its own reference, so unbind can
 * still detach the listener after the activity's fields are nulled. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreChildinfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to reject any later unbind call.
   */
  private MoreChildinfoActivity target;

  /**
   * Each of these nine fields holds one clickable view. Two of them are the same objects as
   * mParentNumLin and mRelativeNumLin. The other seven are reachable from nowhere else once
   * binding ends.
   */
  private View view2131296770;

  private View view2131296819;

  private View view2131296670;

  private View view2131296835;

  private View view2131296713;

  private View view2131296717;

  private View view2131296860;

  private View view2131296519;

  private View view2131296865;

  @UiThread
  public MoreChildinfoActivity_ViewBinding(MoreChildinfoActivity target) {
    // Searches the whole window. The activity's layout must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChildinfoActivity_ViewBinding(final MoreChildinfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only feeds that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.id_sex_tv, "field 'mSexTv'", TextView.class);
    target.mBorthdayTv = Utils.findRequiredViewAsType(source, R.id.id_borthday_tv, "field 'mBorthdayTv'", TextView.class);
    target.mShipTv = Utils.findRequiredViewAsType(source, R.id.id_ship_tv, "field 'mShipTv'", TextView.class);
    target.mRelativeNumTv = Utils.findRequiredViewAsType(source, R.id.id_relative_num_tv, "field 'mRelativeNumTv'", TextView.class);
    target.mParentNumTv = Utils.findRequiredViewAsType(source, R.id.id_parent_num_tv, "field 'mParentNumTv'", TextView.class);
    // This view is both a field and a click target, so it is found once and cast separately. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.id_parent_num_lin, "field 'mParentNumLin' and method 'onClick'");
    target.mParentNumLin = Utils.castView(view, R.id.id_parent_num_lin, "field 'mParentNumLin'", LinearLayout.class);
    view2131296770 = view;
    // The debouncing listener drops taps that follow too closely on one already handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_relative_num_lin, "field 'mRelativeNumLin' and method 'onClick'");
    target.mRelativeNumLin = Utils.castView(view, R.id.id_relative_num_lin, "field 'mRelativeNumLin'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSchoolnameTv = Utils.findRequiredViewAsType(source, R.id.id_schoolname_tv, "field 'mSchoolnameTv'", TextView.class);
    target.mClassnameTv = Utils.findRequiredViewAsType(source, R.id.id_classname_tv, "field 'mClassnameTv'", TextView.class);
    // Views bound only for clicks get no activity field. The local reference stored next is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_borthday_lin, "method 'onClick'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ship_lin, "method 'onClick'");
    view2131296865 = view;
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
    MoreChildinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above instead of
    // running again on nulled fields.
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mBorthdayTv = null;
    target.mShipTv = null;
    target.mRelativeNumTv = null;
    target.mParentNumTv = null;
    target.mParentNumLin = null;
    target.mRelativeNumLin = null;
    target.mSchoolnameTv = null;
    target.mClassnameTv = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
