/*
 * Binds the two views of one list row into a ViewHolder; the holder's constructor triggers this
 * through ButterKnife.bind(this, view). No clicks are bound, so unbind only nulls the two fields
 * and throws if called again.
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

public class MoreFriendListActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreFriendListActivity.MyAdapter.ViewHolder target;

  @UiThread
  public MoreFriendListActivity$MyAdapter$ViewHolder_ViewBinding(
      MoreFriendListActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException if the row layout lacks the id or holds a view of
    // another class.
    target.mTeacherpicImg = Utils.findRequiredViewAsType(source, R.id.id_teacherpic_img, "field 'mTeacherpicImg'", ImageView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.id_teacherName_tv, "field 'mTeacherNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFriendListActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherpicImg = null;
    target.mTeacherNameTv = null;
  }
}
