/*
 * Binds the three header views of MoreAlbumAdapter.HeardViewHolder from a header row view by id
 * and clears them on unbind. ButterKnife.bind runs this when a header holder is built.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;

public class MoreAlbumAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  private MoreAlbumAdapter.HeardViewHolder target;

  @UiThread
  public MoreAlbumAdapter$HeardViewHolder_ViewBinding(MoreAlbumAdapter.HeardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type; the quoted
    // field name is used in that error text.
    target.mAdvview = Utils.findRequiredViewAsType(source, R.id.id_logo_icon, "field 'mAdvview'", ScrollAdvView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.id_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mUserpicIcon = Utils.findRequiredViewAsType(source, R.id.id_userpic_icon, "field 'mUserpicIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAlbumAdapter.HeardViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvview = null;
    target.mNicknameTv = null;
    target.mUserpicIcon = null;
  }
}
