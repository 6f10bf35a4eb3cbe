/*
 * Fills the four views of one card row into an adapter ViewHolder, looking each one up by id under
 * the row's root view. unbind clears them, and a second call throws.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignCardBandingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignCardBandingAdapter.ViewHolder target;

  @UiThread
  public HomeSignCardBandingAdapter$ViewHolder_ViewBinding(HomeSignCardBandingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so the row layout must contain every id with a matching
    // view type.
    target.mCardImg = Utils.findRequiredViewAsType(source, R.id.id_card_img, "field 'mCardImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'mName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.id_card_no, "field 'mCardNo'", TextView.class);
    target.mDelBanding = Utils.findRequiredViewAsType(source, R.id.id_del_banding, "field 'mDelBanding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignCardBandingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a repeated unbind be detected.
    this.target = null;

    target.mCardImg = null;
    target.mName = null;
    target.mCardNo = null;
    target.mDelBanding = null;
  }
}
