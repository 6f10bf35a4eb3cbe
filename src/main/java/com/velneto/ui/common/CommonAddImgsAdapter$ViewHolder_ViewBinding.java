/*
 * Fills a CommonAddImgsAdapter.ViewHolder from its row view: the constructor looks up the picture,
 * delete and add image views by id and assigns them to the holder's fields, and unbind sets them
 * back to null.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommonAddImgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonAddImgsAdapter.ViewHolder target;

  @UiThread
  public CommonAddImgsAdapter$ViewHolder_ViewBinding(CommonAddImgsAdapter.ViewHolder target, View source) {
    this.target = target;

    // All three views are required; a missing id fails at bind time with a message naming the
    // field.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddImgsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
