/*
 * Looks up the picture, delete and add image views of one grid cell under the cell's root view and
 * stores them on a GrowAddAdapter.ViewHolder. unbind clears them again and throws if it has
 * already run for this binding.
 */
package com.velneto.ui.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class GrowAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowAddAdapter.ViewHolder target;

  @UiThread
  public GrowAddAdapter$ViewHolder_ViewBinding(GrowAddAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the cell layout lacks the id or the view found is not an ImageView.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
