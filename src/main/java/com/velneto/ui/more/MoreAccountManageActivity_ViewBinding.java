/*
 * Butter Knife binding for the account-management screen. It finds the title and list views, and
 * connects the back area and the add-account row to the activity's onClick through debouncing
 * listeners. Both clicked views are kept in fields, so unbind can detach their listeners and drop
 * the field references. unbind may run only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.MyListView;

public class MoreAccountManageActivity_ViewBinding implements Unbinder {
  private MoreAccountManageActivity target;

  /**
   * Kept only so unbind can remove the listener from the back area.
   */
  private View view2131296670;

  /**
   * Kept only so unbind can remove the listener from the add-account row.
   */
  private View view2131296476;

  @UiThread
  public MoreAccountManageActivity_ViewBinding(MoreAccountManageActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAccountManageActivity_ViewBinding(final MoreAccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mListview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_account_lin, "method 'onClick'");
    view2131296476 = view;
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
    MoreAccountManageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListview = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
