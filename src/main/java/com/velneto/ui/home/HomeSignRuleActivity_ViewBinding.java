/*
 * Connects HomeSignRuleActivity's title and its two rule containers to views in its layout,
 * failing if any id is absent or has the wrong type. It also sends clicks on id_leftLay to the
 * activity's onClick. unbind undoes this a single time, nulling the fields and removing the click
 * listener so the view stops referring to the activity.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignRuleActivity_ViewBinding implements Unbinder {
  private HomeSignRuleActivity target;

  private View view2131296670;

  @UiThread
  public HomeSignRuleActivity_ViewBinding(HomeSignRuleActivity target) {
    // Roots the lookups at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignRuleActivity_ViewBinding(final HomeSignRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mSignInLin = Utils.findRequiredViewAsType(source, R.id.id_sign_in_lin, "field 'mSignInLin'", LinearLayout.class);
    target.mSignOutLin = Utils.findRequiredViewAsType(source, R.id.id_sign_out_lin, "field 'mSignOutLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    // Repeat clicks that arrive before the previous one is handled are dropped.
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
    HomeSignRuleActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSignInLin = null;
    target.mSignOutLin = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
