/*
 * Connects a HomeComDetailActivity to its layout. The constructor finds each view by id in a root
 * view and stores it in a field of the activity. It gives five of the views a click listener that
 * forwards to the activity's onClick. The clickable views are also kept in this object's own
 * fields so unbind can later remove their listeners. unbind clears the activity's view fields and
 * those listeners, and nulls the target, so a second call throws.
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

public class HomeComDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HomeComDetailActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the same holds for the four view
   * fields below.
   */
  private View rightLayView;

  private View emojiView;

  private View commentEtView;

  private View leftLayView;

  private View addCommentTvView;

  @UiThread
  public HomeComDetailActivity_ViewBinding(HomeComDetailActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeComDetailActivity_ViewBinding(final HomeComDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, because
    // this view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // Each click passes the clicked view to target.onClick, so the activity tells the five click
    // targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = Utils.castView(view, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
    target.mComment_et = Utils.castView(view, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    commentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    // This view and the next are click targets only, with no field on the activity, so only the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addcomment_tv, "method 'onClick'");
    addCommentTvView = view;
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
    HomeComDetailActivity target = this.target;
    // Because target is nulled on the first call, any later call fails here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.idEmojiView = null;
    target.mComment_et = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    commentEtView.setOnClickListener(null);
    commentEtView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    addCommentTvView.setOnClickListener(null);
    addCommentTvView = null;
  }
}
