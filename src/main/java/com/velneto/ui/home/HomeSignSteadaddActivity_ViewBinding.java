/*
 * Assigns HomeSignSteadaddActivity's nine annotated view fields and hooks its onClick method to
 * four views. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor finds each view and attaches debouncing listeners to the right button, left button,
 * confirm row and submit text. Each listener passes the clicked view to target.onClick, which
 * switches on its id. unbind clears the fields and detaches the listeners, and can run only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignSteadaddActivity_ViewBinding implements Unbinder {
  private HomeSignSteadaddActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners attached to them.
   */
  private View rightLayView;

  private View leftLayView;

  private View confirmLinView;

  private View submitTvView;

  @UiThread
  public HomeSignSteadaddActivity_ViewBinding(HomeSignSteadaddActivity target) {
    // The decor view contains the content layout, so the activity's setContentView must have run
    // before binding, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignSteadaddActivity_ViewBinding(final HomeSignSteadaddActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // id_rightLay is both a field and a click target. A single lookup is therefore cast to
    // LinearLayout and also gets the listener, and the message string names both uses.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener forwards to doClick but drops clicks that follow too quickly after
    // another, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_et, "field 'mContentEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.id_name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mConfirmView = Utils.findRequiredView(source, R.id.id_confirm_view, "field 'mConfirmView'");
    target.mPrintTextLength = Utils.findRequiredViewAsType(source, R.id.id_print_textlength, "field 'mPrintTextLength'", TextView.class);
    // The left button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The confirm row's clicks drive the comfiretr toggle in the activity.
    view = Utils.findRequiredView(source, R.id.id_confirm_lin, "method 'onClick'");
    confirmLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Submit clicks reach checkData through the activity's onClick.
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignSteadaddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of reaching listeners that were
    // already removed.
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mConfirmView = null;
    target.mPrintTextLength = null;

    // Each listener captures target, so removing it from the view releases the activity; nulling
    // the references stops the binding from holding the views.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    confirmLinView.setOnClickListener(null);
    confirmLinView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
