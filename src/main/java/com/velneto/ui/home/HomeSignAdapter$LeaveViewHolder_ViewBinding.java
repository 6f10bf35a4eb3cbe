/*
 * Attaches fourteen views inside source to the fields of HomeSignAdapter.LeaveViewHolder and
 * detaches them later. The constructor resolves each id to a typed view, including a RecyclerView
 * and a DashView, and writes it into the holder. unbind drops the holder reference and nulls each
 * of those fields, and a second unbind throws.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$LeaveViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private HomeSignAdapter.LeaveViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of another class throws, with the quoted
   * field name in the message.
   */
  @UiThread
  public HomeSignAdapter$LeaveViewHolder_ViewBinding(HomeSignAdapter.LeaveViewHolder target,
      View source) {
    this.target = target;

    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mStartToEndTime = Utils.findRequiredViewAsType(source, R.id.id_starttoend_time, "field 'mStartToEndTime'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.id_leave_time, "field 'mLeaveTime'", TextView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    // mReplyBtn is bound as a LinearLayout, not a button class, so the layout must use a
    // LinearLayout for this id.
    target.mReplyBtn = Utils.findRequiredViewAsType(source, R.id.id_reply_btn, "field 'mReplyBtn'", LinearLayout.class);
    // This id lacks the id_ prefix used by the other lookups here, so the layout must contain
    // comment_lin exactly as written.
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mStateLin = Utils.findRequiredViewAsType(source, R.id.id_state_lin, "field 'mStateLin'", LinearLayout.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateImg'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.id_state, "field 'mState'", TextView.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing so the fields below can still be reset.
    HomeSignAdapter.LeaveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mLeaveTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mReplyBtn = null;
    target.mCommentLin = null;
    target.mStateLin = null;
    target.mStateImg = null;
    target.mState = null;
    target.mDashView = null;
  }
}
