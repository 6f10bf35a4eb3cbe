/*
 * Butter Knife binding for one account-list row holder. The constructor looks up four views in the
 * row view and stores them in the holder's fields, failing if any view is missing or has the wrong
 * type. unbind() sets those fields back to null.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreAccountManageActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreAccountManageActivity.MyAdapter.ViewHolder target;

  @UiThread
  public MoreAccountManageActivity$MyAdapter$ViewHolder_ViewBinding(MoreAccountManageActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'mImg'", ImageView.class);
    target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.id_account_name_tv, "field 'mAccountNameTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.id_account_tv, "field 'mAccountTv'", TextView.class);
    target.mStateimg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAccountManageActivity.MyAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind() call throws instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mAccountNameTv = null;
    target.mAccountTv = null;
    target.mStateimg = null;
  }
}
