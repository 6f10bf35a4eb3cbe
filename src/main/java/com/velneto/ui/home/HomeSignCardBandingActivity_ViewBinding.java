/*
 * Binds HomeSignCardBandingActivity's title, card input and list fields to a view hierarchy. It
 * also routes clicks on the back layout and the submit button through debouncing listeners to the
 * activity's onClick. unbind clears those fields and listeners and can succeed only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignCardBandingActivity_ViewBinding implements Unbinder {
  private HomeSignCardBandingActivity target;

  /**
   * Both click views are kept here only so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View view2131296670;

  private View view2131296899;

  @UiThread
  public HomeSignCardBandingActivity_ViewBinding(HomeSignCardBandingActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignCardBandingActivity_ViewBinding(final HomeSignCardBandingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.id_input_card, "field 'mCardNo'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_btn, "method 'onClick'");
    view2131296899 = view;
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
    HomeSignCardBandingActivity target = this.target;
    // Clearing target first makes a repeat call detectable, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCardNo = null;
    target.mListView = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
