/*
 * Connects a WorkAddImgsAdapter.ViewHolder to its grid cell. The constructor looks up the picture,
 * delete and add views by id and stores them in the holder, and unbind clears those fields and the
 * held target.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class WorkAddImgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkAddImgsAdapter.ViewHolder target;

  @UiThread
  public WorkAddImgsAdapter$ViewHolder_ViewBinding(WorkAddImgsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the cell or has another view class.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAddImgsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
