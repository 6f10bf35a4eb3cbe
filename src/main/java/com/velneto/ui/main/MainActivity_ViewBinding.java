/*
 * Connects MainActivity to its layout. The constructor looks up ten required views from a source
 * view and stores them in the activity's fields. It also attaches debounced click listeners to
 * four tab containers, and all four forward to the activity's single click method. Those four
 * views are kept in fields so that unbind can detach their listeners later. unbind clears every
 * bound field and listener, and it may be called only once per binding.
 */
package com.velneto.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared, and unbind checks
   * that to reject a second call.
   */
  private MainActivity target;

  /**
   * These tab container views carry click listeners and are kept only so that unbind can remove
   * those listeners.
   */
  private View view2131296634;

  private View view2131296693;

  private View view2131296622;

  private View view2131296700;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole activity
    // layout; the activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: ButterKnife's Utils throws if the id is missing or the view
    // has the wrong type, and the quoted field name appears in the error message.
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", FrameLayout.class);
    target.mHomeImg = Utils.findRequiredViewAsType(source, R.id.id_home_img, "field 'mHomeImg'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.id_home_tv, "field 'mHomeTv'", TextView.class);
    target.mMessageImg = Utils.findRequiredViewAsType(source, R.id.id_message_img, "field 'mMessageImg'", ImageView.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.id_message_tv, "field 'mMessageTv'", TextView.class);
    target.mGrowImg = Utils.findRequiredViewAsType(source, R.id.id_grow_img, "field 'mGrowImg'", ImageView.class);
    target.mGrowTv = Utils.findRequiredViewAsType(source, R.id.id_grow_tv, "field 'mGrowTv'", TextView.class);
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.id_more_img, "field 'mMoreImg'", ImageView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.id_more_tv, "field 'mMoreTv'", TextView.class);
    target.mUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'", TextView.class);
    // All four tab containers call the same target.click, so the activity has to tell the tabs
    // apart by the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.id_home_lin, "method 'click'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_message_lin, "method 'click'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_grow_lin, "method 'click'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_more_lin, "method 'click'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before it can call setOnClickListener on view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLay = null;
    target.mHomeImg = null;
    target.mHomeTv = null;
    target.mMessageImg = null;
    target.mMessageTv = null;
    target.mGrowImg = null;
    target.mGrowTv = null;
    target.mMoreImg = null;
    target.mMoreTv = null;
    target.mUnreadMsgNumber = null;

    // Removing the listeners stops these views from holding the anonymous listener objects, which
    // capture the activity.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
  }
}
