/*
 * Attaches an activity's fields to views found under a root view, and sends clicks on three of
 * those views to the activity's click method. The one-argument constructor uses the window's decor
 * view as that root. The three clicked views are kept in fields so that unbind can later detach
 * their listeners. Unbind may run only once.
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

public class HomeCommunityNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the bindings were
   * already released.
   */
  private HomeCommunityNewActivity target;

  private View viewEmoji;

  private View viewCommentEt;

  private View viewLeft;

  /**
   * Looks views up in the whole window content, so the layout must already be set or the required
   * lookups throw.
   */
  @UiThread
  public HomeCommunityNewActivity_ViewBinding(HomeCommunityNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCommunityNewActivity_ViewBinding(final HomeCommunityNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    // ButterKnife puts this description in the exception it throws when the id is missing, so it
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'click'");
    target.idEmojiView = Utils.castView(view, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    viewEmoji = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread has
    // run, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'click'");
    target.mComment_et = Utils.castView(view, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    viewCommentEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    // The back area has no field on the activity and is looked up only for its click, so viewLeft
    // holds the only reference to it here.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityNewActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mXListView = null;
    target.idEmojiView = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.emojiconMenuContainer = null;
    target.idCommentLin = null;

    // Removing the listeners stops the views from calling into the released activity.
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewCommentEt.setOnClickListener(null);
    viewCommentEt = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
