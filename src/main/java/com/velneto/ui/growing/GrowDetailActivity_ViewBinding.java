/*
 * Connects GrowDetailActivity's annotated fields to views in its layout and sends clicks on five
 * views to its single onClick method; unbind undoes both steps. The one-argument constructor looks
 * views up under the window's decor view. Each required lookup fails at once if the layout lacks
 * the view. Clickable views are kept in fields so unbind can remove their listeners, and clicks
 * pass through DebouncingOnClickListener before reaching onClick.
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

public class GrowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private GrowDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View rightLayView;

  private View emojiView;

  private View commentEtView;

  private View leftLayView;

  private View addCommentTvView;

  @UiThread
  public GrowDetailActivity_ViewBinding(GrowDetailActivity target) {
    // Looks up the views under the activity window's decor view, so it must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowDetailActivity_ViewBinding(final GrowDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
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
    target.idEmojiView = view;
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
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    // The back area and the submit button only route clicks; neither has a field in the activity.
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
    GrowDetailActivity target = this.target;
    // Clearing target first means a second call fails here before any fields are touched.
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
    target.emojiconMenuContainer = null;
    target.idCommentLin = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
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
