/*
 * Connects HomeMailActivity to its layout by view id: each field is looked up in a source view and
 * cast to its declared type, and five views get a debouncing click listener that forwards to the
 * activity's onClick. unbind reverses this, setting the activity's view fields to null and
 * detaching the listeners. It may run once at most, because a second call finds target null and
 * throws. Every looked-up view must exist in the layout.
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

public class HomeMailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that the bindings are already
   * released.
   */
  private HomeMailActivity target;

  /**
   * Keeps the right-image view so unbind can remove its listener; the other view fields below do
   * the same for their views.
   */
  private View view2131296833;

  private View view2131296670;

  private View view2131296606;

  private View view2131296919;

  private View view2131296560;

  @UiThread
  public HomeMailActivity_ViewBinding(HomeMailActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMailActivity_ViewBinding(final HomeMailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // Views that are both fields and click targets are found first and then cast, so the same view
    // object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage' and method 'onClick'");
    target.mRightImage = Utils.castView(view, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    view2131296833 = view;
    // The debouncing listener drops repeat clicks that come in quick succession before forwarding
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
    target.mComment_et = Utils.castView(view, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = Utils.castView(view, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout and date row bind only a click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
    view2131296919 = view;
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
    HomeMailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mTimeTv = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.idCommentLin = null;
    target.emojiconMenuContainer = null;
    target.idEmojiView = null;

    // Listeners are cleared so the views no longer hold the activity after unbinding.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
