/*
 * Fills a HomeRemindAdapter.ViewHolder's fields from one inflated row view, and unbind clears them
 * again. Every lookup is required, so a row layout missing any of these ids fails at bind time
 * with the quoted field name.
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

public class HomeRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRemindAdapter.ViewHolder target;

  @UiThread
  public HomeRemindAdapter$ViewHolder_ViewBinding(HomeRemindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The activity layout also uses id_time_tv, but lookups here search only the row view passed
    // as source, so the two never collide.
    target.mDataTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDataTv'", TextView.class);
    // mStateTv and mDelLin are bound as ImageView; the adapter only sets their backgrounds, plus a
    // click listener on mDelLin.
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mRemindLin = Utils.findRequiredViewAsType(source, R.id.id_remind_lin, "field 'mRemindLin'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    // mTimeView and mOkView are bound as plain View, so no type check applies to them. The other
    // fields fail with the quoted field name if the layout holds another view type.
    target.mTimeView = Utils.findRequiredView(source, R.id.id_time_view, "field 'mTimeView'");
    target.mTeacher_tv = Utils.findRequiredViewAsType(source, R.id.id_teacher_tv, "field 'mTeacher_tv'", TextView.class);
    target.mOkView = Utils.findRequiredView(source, R.id.id_ok_view, "field 'mOkView'");
    target.mNoticePerSon = Utils.findRequiredViewAsType(source, R.id.id_notice_person, "field 'mNoticePerSon'", TextView.class);
    target.mDelLin = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDelLin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemindAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no reference to the row's views.
    target.mDataTv = null;
    target.mStateTv = null;
    target.mContentTv = null;
    target.mRemindLin = null;
    target.mTimeTv = null;
    target.mTimeView = null;
    target.mTeacher_tv = null;
    target.mOkView = null;
    target.mNoticePerSon = null;
    target.mDelLin = null;
  }
}
