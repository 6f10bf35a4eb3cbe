/*
 * Connects GrowingFragment's annotated fields to views in the given layout and routes clicks on
 * id_rightLay to the fragment's onClick. Each lookup is required and fails when the view is
 * missing or has another type. unbind clears every field and the click listener and may be called
 * only once.
 */
package com.velneto.ui.growing;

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

public class GrowingFragment_ViewBinding implements Unbinder {
  private GrowingFragment target;

  private View rightLayView;

  @UiThread
  public GrowingFragment_ViewBinding(final GrowingFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftLay = Utils.findRequiredViewAsType(source, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and it is kept in rightLayView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.idEmojiView = Utils.findRequiredViewAsType(source, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.idEmojiView = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.idCommentLin = null;
    target.emojiconMenuContainer = null;

    // Detaches the listener so the view no longer calls into the fragment.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
  }
}
