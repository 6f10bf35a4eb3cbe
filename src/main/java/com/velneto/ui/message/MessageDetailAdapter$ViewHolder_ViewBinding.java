/*
 * Binds the six views of one MessageDetailAdapter row to the fields of its ViewHolder by id, and
 * clears them again on unbind.
 */
package com.velneto.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MessageDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.ViewHolder target;

  @UiThread
  public MessageDetailAdapter$ViewHolder_ViewBinding(MessageDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only this view is kept as a plain View; the others are checked and cast to the listed widget
    // types, and a missing id throws with the quoted field name.
    target.mNoticeNoRead = Utils.findRequiredView(source, R.id.id_notice_no_read, "field 'mNoticeNoRead'");
    target.mNoticeImg = Utils.findRequiredViewAsType(source, R.id.id_notice_img, "field 'mNoticeImg'", ImageView.class);
    target.mNoticeTypeText = Utils.findRequiredViewAsType(source, R.id.id_notice_type_text, "field 'mNoticeTypeText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.id_notice_content, "field 'mNoticeContent'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeNoRead = null;
    target.mNoticeImg = null;
    target.mNoticeTypeText = null;
    target.mTime = null;
    target.mNoticeContent = null;
    target.mDeleteBtn = null;
  }
}
