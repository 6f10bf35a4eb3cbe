/*
 * Connects an AlbumImgsNewAdapter.ViewHolder to its row view: the constructor looks up the picture
 * and count views by id and stores them in the holder, and unbind clears them.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class AlbumImgsNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumImgsNewAdapter.ViewHolder target;

  @UiThread
  public AlbumImgsNewAdapter$ViewHolder_ViewBinding(AlbumImgsNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // row.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mPicCount = Utils.findRequiredViewAsType(source, R.id.id_pic_count_tv, "field 'mPicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumImgsNewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set the holder reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mPicCount = null;
  }
}
