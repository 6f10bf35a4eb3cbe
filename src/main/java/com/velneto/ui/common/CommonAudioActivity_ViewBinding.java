/*
 * Connects CommonAudioActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id within the given root, failing if a view is missing or of the wrong
 * type. It routes both the delete and save buttons to target.click through
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and listeners and
 * dropping the target, after which a second call throws.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommonAudioActivity_ViewBinding implements Unbinder {
  private CommonAudioActivity target;

  /**
   * The delete and save views are kept here so unbind can remove their click listeners.
   */
  private View view2131296593;

  private View view2131296845;

  @UiThread
  public CommonAudioActivity_ViewBinding(CommonAudioActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAudioActivity_ViewBinding(final CommonAudioActivity target, View source) {
    this.target = target;

    View view;
    target.mAudioTime = Utils.findRequiredViewAsType(source, R.id.id_audio_time, "field 'mAudioTime'", Chronometer.class);
    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.id_start_btn, "field 'mStartBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = Utils.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'", ImageView.class);
    view2131296593 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_save_btn, "field 'mSaveBtn' and method 'click'");
    target.mSaveBtn = Utils.castView(view, R.id.id_save_btn, "field 'mSaveBtn'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mNoticeString = Utils.findRequiredViewAsType(source, R.id.id_notice_string, "field 'mNoticeString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the exception above.
    this.target = null;

    target.mAudioTime = null;
    target.mStartBtn = null;
    target.mDeleteBtn = null;
    target.mSaveBtn = null;
    target.mNoticeString = null;

    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}
