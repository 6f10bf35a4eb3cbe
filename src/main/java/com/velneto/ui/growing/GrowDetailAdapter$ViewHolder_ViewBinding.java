/*
 * Connects the comment-row holder to its four views by id in the constructor and clears them again
 * in unbind. It uses the same one-shot target field as the header binding, so unbind throws if it
 * is called after target was already cleared.
 */
package com.velneto.ui.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class GrowDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowDetailAdapter.ViewHolder target;

  @UiThread
  public GrowDetailAdapter$ViewHolder_ViewBinding(GrowDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids are resolved under the comment row's view, so id_name_tv here is found in the
    // comment layout, not the header's.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mPicImg = null;
  }
}
