/*
 * Binds the four views of one comment row to the adapter's ViewHolder. The constructor finds each
 * required id in source, casts it to the field's type and stores it, throwing if the layout lacks
 * any of the ids. unbind clears the stored holder first and then the four fields, so calling it a
 * second time throws.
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

public class HomeComDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeComDetailAdapter.ViewHolder target;

  @UiThread
  public HomeComDetailAdapter$ViewHolder_ViewBinding(HomeComDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The name, time and content ids match those used by the header binding, so both the row
    // layout and the header layout must define each of them.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mPicImg = null;
  }
}
