/*
 * Connects MoreSettingActivity's annotated fields and click method to the views of a layout. The
 * constructor looks up each required view and stores it on the target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.onClick, and is also kept in a field of this
 * class. Later, unbind uses those fields to remove the listeners, then drops every reference, and
 * it may run only once.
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

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private MoreSettingActivity target;

  /**
   * Each of these fields keeps one clickable view found in the constructor, so unbind can detach
   * its listener.
   */
  private View view2131296670;

  private View view2131296550;

  private View view2131296685;

  private View view2131296711;

  private View view2131296469;

  private View view2131296954;

  private View view2131296542;

  private View view2131296902;

  private View view2131296903;

  /**
   * Binds against the activity window's decor view, so the layout must already be set, as onCreate
   * does with setContentView before binding.
   */
  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // A view that is both a bound field and a click target is stored in the target's field and in
    // this class's own field.
    view = Utils.findRequiredView(source, R.id.id_switch1, "field 'mMessageSwitch' and method 'onClick'");
    target.mMessageSwitch = view;
    view2131296902 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCachesizeTv = Utils.findRequiredViewAsType(source, R.id.id_cachesize_tv, "field 'mCachesizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_switch2, "field 'mVoiceSwitch' and method 'onClick'");
    target.mVoiceSwitch = view;
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.id_version_tv, "field 'mVersionTv'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_lin, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_clear_cache_lin, "method 'onClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_version_lin, "method 'onClick'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_changepsw_lin, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_my_account_lin, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_logout_tv, "method 'onClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbind.
    target.mTitle = null;
    target.mRightLay = null;
    target.mMessageSwitch = null;
    target.mCachesizeTv = null;
    target.mVoiceSwitch = null;
    target.mVersionTv = null;
    target.mUserpicImg = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back at the target.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
