/*
 * Wires the activity's annotated fields and click handlers to views found under a root view, and
 * undoes that wiring in unbind. The one-argument constructor uses the window's decor view as that
 * root. The two-argument one looks up each required view, throwing if one is missing or of the
 * wrong type, and attaches debouncing click listeners that forward to the activity's onClick.
 * Clicked views are kept in fields so unbind can detach their listeners; unbind nulls every bound
 * field and works once only.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeHomeworkOldActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private HomeHomeworkOldActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296670;

  private View view2131296731;

  private View view2131296806;

  @UiThread
  public HomeHomeworkOldActivity_ViewBinding(HomeHomeworkOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHomeworkOldActivity_ViewBinding(final HomeHomeworkOldActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message when the lookup fails.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mNoReadText = Utils.findRequiredViewAsType(source, R.id.id_no_read_text, "field 'mNoReadText'", TextView.class);
    target.mReadText = Utils.findRequiredViewAsType(source, R.id.id_read_text, "field 'mReadText'", TextView.class);
    target.mNoReadNum = Utils.findRequiredViewAsType(source, R.id.id_no_read_num, "field 'mNoReadNum'", TextView.class);
    target.mNoReadView = Utils.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    target.mReadView = Utils.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.idEmojiView = Utils.findRequiredViewAsType(source, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    // Each of the three clickable views gets its own listener, all routed to the same onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeworkOldActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mNoReadText = null;
    target.mReadText = null;
    target.mNoReadNum = null;
    target.mNoReadView = null;
    target.mReadView = null;
    target.mComment_et = null;
    target.idEmojiView = null;
    target.mAddcomment_tv = null;
    target.emojiconMenuContainer = null;
    target.idCommentLin = null;
    target.mXListView = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
  }
}
