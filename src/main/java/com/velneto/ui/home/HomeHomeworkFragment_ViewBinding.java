/*
 * ButterKnife binder for HomeHomeworkFragment. The constructor looks up each of the six views in
 * the inflated layout and assigns it to the fragment's package-visible fields, and unbind sets
 * them back to null. findRequiredViewAsType throws if an id is missing or a view has a different
 * type.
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
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeHomeworkFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private HomeHomeworkFragment target;

  @UiThread
  public HomeHomeworkFragment_ViewBinding(HomeHomeworkFragment target, View source) {
    this.target = target;

    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.id_emoji_view, "field 'mEmojiView'", ImageView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mCommentEt'", EditText.class);
    target.mAddcommentTv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcommentTv'", TextView.class);
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind call throws IllegalStateException.
    this.target = null;

    target.mXListView = null;
    target.mEmojiView = null;
    target.mCommentEt = null;
    target.mAddcommentTv = null;
    target.mEmojiconMenuContainer = null;
    target.mCommentLin = null;
  }
}
