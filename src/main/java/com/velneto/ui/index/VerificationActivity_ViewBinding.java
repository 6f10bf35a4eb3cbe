/*
 * Links VerificationActivity's fields to views found under a source view, which is the window's
 * decor view when only the activity is given, and sends clicks on the resend, back and submit
 * views to the activity's onClick. DebouncingOnClickListener drops a click that comes too soon
 * after another. unbind clears the fields and the listeners so the views stop holding the
 * activity.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private VerificationActivity target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View getVerificanView;

  private View leftLayView;

  private View submitTvView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mEditVerifican = Utils.findRequiredViewAsType(source, R.id.id_edit_verifican, "field 'mEditVerifican'", EditText.class);
    // The resend view is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.id_get_verifican, "field 'mGetVerifican' and method 'onClick'");
    target.mGetVerifican = Utils.castView(view, R.id.id_get_verifican, "field 'mGetVerifican'", TextView.class);
    getVerificanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEditVerifican = null;
    target.mGetVerifican = null;

    // Removing the listeners drops their references to the activity.
    getVerificanView.setOnClickListener(null);
    getVerificanView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
