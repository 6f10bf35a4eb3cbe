/*
 * Connects LoginActivity's annotated fields and its onClick method to the views of the inflated
 * layout. The constructor looks up each required view by id and casts it into the matching field.
 * For clickable views it installs a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps those views in fields. unbind reverses all of this by clearing the target's fields,
 * detaching each listener and nulling the kept views, and it may run only once.
 */
package com.velneto.ui.index;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which unbind uses to detect a second call.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the root layout has no
   * field on the activity and is referenced only here.
   */
  private View view2131296823;

  private View view2131296615;

  private View view2131296683;

  private View view2131296953;

  private View view2131296593;

  private View view2131296841;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mAccountsEt = Utils.findRequiredViewAsType(source, R.id.id_accounts_et, "field 'mAccountsEt'", EditText.class);
    target.mWelcomeTv = Utils.findRequiredViewAsType(source, R.id.id_welcome_tv, "field 'mWelcomeTv'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mRemenberPwdImg = Utils.findRequiredViewAsType(source, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'", ImageView.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered, then given the listener.
    view = Utils.findRequiredView(source, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin' and method 'onClick'");
    target.mRemenberPwdLin = Utils.castView(view, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin'", LinearLayout.class);
    view2131296823 = view;
    // The debouncing listener drops clicks that arrive in quick succession; each delivered click
    // reaches target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv' and method 'onClick'");
    target.mForgetPwdTv = Utils.castView(view, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv'", TextView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.id_login_tv, "field 'mLoginTv'", TextView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountsImg = Utils.findRequiredViewAsType(source, R.id.id_accounts_img, "field 'mAccountsImg'", ImageView.class);
    target.mPwdImg = Utils.findRequiredViewAsType(source, R.id.id_pwd_img, "field 'mPwdImg'", ImageView.class);
    target.mAccountsLin = Utils.findRequiredViewAsType(source, R.id.id_accounts_lin, "field 'mAccountsLin'", LinearLayout.class);
    target.mPwdLin = Utils.findRequiredViewAsType(source, R.id.id_pwd_lin, "field 'mPwdLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = Utils.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // No cast is needed because the field's type is View.
    target.mDeleteBtn = view;
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound only for its click, which onClick uses to clear input focus.
    view = Utils.findRequiredView(source, R.id.id_root_lin, "method 'onClick'");
    view2131296841 = view;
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
    LoginActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mAccountsEt = null;
    target.mWelcomeTv = null;
    target.mPwdEt = null;
    target.mRemenberPwdImg = null;
    target.mRemenberPwdLin = null;
    target.mForgetPwdTv = null;
    target.mLoginTv = null;
    target.mAccountsImg = null;
    target.mPwdImg = null;
    target.mAccountsLin = null;
    target.mPwdLin = null;
    target.mUserpicImg = null;
    target.mDeleteBtn = null;

    // Removing the listeners releases the anonymous listener objects, which hold target.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
