/*
 * Binds the password-change screen's views to fields of MoreChangepswActivity and sends taps on
 * the left and right title layouts to its onClick. The constructor looks up each view under a root
 * view and fails if one is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners; unbind may run only once and nulls every bound field.
 */
package com.velneto.ui.more;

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

public class MoreChangepswActivity_ViewBinding implements Unbinder {
  private MoreChangepswActivity target;

  private View view2131296835;

  private View view2131296670;

  @UiThread
  public MoreChangepswActivity_ViewBinding(MoreChangepswActivity target) {
    // Uses the window's decor view as root, so the content view must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChangepswActivity_ViewBinding(final MoreChangepswActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // This view backs both a field and the click handler, which is why the lookup description
    // names both when it fails.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296835 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldpswEt = Utils.findRequiredViewAsType(source, R.id.id_oldpsw_et, "field 'mOldpswEt'", EditText.class);
    target.mNewpswEt = Utils.findRequiredViewAsType(source, R.id.id_newpsw_et, "field 'mNewpswEt'", EditText.class);
    target.mNewpsw2Et = Utils.findRequiredViewAsType(source, R.id.id_newpsw2_et, "field 'mNewpsw2Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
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
    MoreChangepswActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching the stored
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mOldpswEt = null;
    target.mNewpswEt = null;
    target.mNewpsw2Et = null;

    // The listeners capture target, so removing them lets the activity be released even if the
    // views outlive it.
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
