/*
 * Wires MoreHelpActivity to its layout: it fills the activity's title and right-layout fields,
 * then gives four views a click listener that forwards each click to target.onClick. The
 * constructor runs once against a view tree that already holds every required id, because a
 * missing id makes the lookup throw. unbind reverses the wiring and may be called only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreHelpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private MoreHelpActivity target;

  /**
   * The four clickable views are not fields of the activity, so they are kept here only so unbind
   * can remove their listeners.
   */
  private View leftLayView;

  private View registerHelpLinView;

  private View bandCardLinView;

  private View entryClassLinView;

  @UiThread
  public MoreHelpActivity_ViewBinding(MoreHelpActivity target) {
    // The decor view is the root of the whole window, so this works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreHelpActivity_ViewBinding(final MoreHelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    // The debouncing listener filters rapid repeated taps, so one tap reaches onClick once;
    // onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_help_lin, "method 'onClick'");
    registerHelpLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_band_card_lin, "method 'onClick'");
    bandCardLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_entry_class_lin, "method 'onClick'");
    entryClassLinView = view;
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
    MoreHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated unbind fails at the guard above
    // instead of touching views that are already nulled.
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;

    // Each listener captures target, so detaching it stops the view from keeping the activity
    // reachable after unbind.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    registerHelpLinView.setOnClickListener(null);
    registerHelpLinView = null;
    bandCardLinView.setOnClickListener(null);
    bandCardLinView = null;
    entryClassLinView.setOnClickListener(null);
    entryClassLinView = null;
  }
}
