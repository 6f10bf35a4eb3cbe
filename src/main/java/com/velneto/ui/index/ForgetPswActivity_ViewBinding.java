/*
 * Connects ForgetPswActivity's annotated fields and its click handler to the views in its layout.
 * The constructor finds each view by id, casts it to the field's type and assigns it to the
 * target. It also gives the get-code, back and submit views listeners that forward to
 * target.click. unbind reverses this by clearing the fields and removing the three listeners, and
 * it can succeed only once.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View view2131231238;

  private View view2131231005;

  private View view2131231070;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the activity window's decor view as the root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mAccountsEt = Utils.findRequiredViewAsType(source, R.id.id_accounts_et, "field 'mAccountsEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mCheckcodeEt = Utils.findRequiredViewAsType(source, R.id.id_checkcode_et, "field 'mCheckcodeEt'", EditText.class);
    // This view is both a field and a click source, so it is found once untyped, then cast for the
    // field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.id_getcode_tv, "field 'mGetcodeTv' and method 'click'");
    target.mGetcodeTv = Utils.castView(view, R.id.id_getcode_tv, "field 'mGetcodeTv'", TextView.class);
    view2131231238 = view;
    // DebouncingOnClickListener passes a tap on to click through doClick and suppresses rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPwdConfirm = Utils.findRequiredViewAsType(source, R.id.id_pwd_confirm, "field 'mPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'click'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mCheckcodeEt = null;
    target.mGetcodeTv = null;
    target.mPwdConfirm = null;

    // The stored views are kept so that their listeners, which reference the target, can be
    // removed here.
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
