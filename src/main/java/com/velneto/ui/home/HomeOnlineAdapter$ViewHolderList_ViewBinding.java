/*
 * Butter Knife binding for the list-row holder: the constructor looks up thirteen required views
 * in a row's view and stores each in the matching field of the holder, and unbind clears them all.
 * Lookups fail at bind time if the layout lacks an id or the view has another type. Unbind may run
 * only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolderList_ViewBinding implements Unbinder {
  private HomeOnlineAdapter.ViewHolderList target;

  @UiThread
  public HomeOnlineAdapter$ViewHolderList_ViewBinding(HomeOnlineAdapter.ViewHolderList target,
      View source) {
    // The target is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is not of the given
    // class, so a layout change must keep these ids and types in step with the holder fields.
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_className_tv, "field 'mClassNameTv'", TextView.class);
    target.mCameraNameTv = Utils.findRequiredViewAsType(source, R.id.id_cameraName_tv, "field 'mCameraNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateImg'", ImageView.class);
    target.mItemLin = Utils.findRequiredViewAsType(source, R.id.id_item_lin, "field 'mItemLin'", LinearLayout.class);
    target.mPlaying_lin = Utils.findRequiredViewAsType(source, R.id.id_playing_lin, "field 'mPlaying_lin'", LinearLayout.class);
    target.mStateLin = Utils.findRequiredViewAsType(source, R.id.id_state_lin, "field 'mStateLin'", LinearLayout.class);
    target.mDescBtn = Utils.findRequiredViewAsType(source, R.id.id_desc_btn, "field 'mDescBtn'", LinearLayout.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.id_desc_tv, "field 'mDescTv'", TextView.class);
    target.mClickMore = Utils.findRequiredViewAsType(source, R.id.id_click_more, "field 'mClickMore'", TextView.class);
    target.mDetailLin = Utils.findRequiredViewAsType(source, R.id.id_detail_lin, "field 'mDetailLin'", LinearLayout.class);
    target.mClickMoreIv = Utils.findRequiredViewAsType(source, R.id.id_click_more_iv, "field 'mClickMoreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineAdapter.ViewHolderList target = this.target;
    // A second unbind finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the check above.
    this.target = null;

    target.mClassNameTv = null;
    target.mCameraNameTv = null;
    target.mTimeTv = null;
    target.mStateTv = null;
    target.mStateImg = null;
    target.mItemLin = null;
    target.mPlaying_lin = null;
    target.mStateLin = null;
    target.mDescBtn = null;
    target.mDescTv = null;
    target.mClickMore = null;
    target.mDetailLin = null;
    target.mClickMoreIv = null;
  }
}
