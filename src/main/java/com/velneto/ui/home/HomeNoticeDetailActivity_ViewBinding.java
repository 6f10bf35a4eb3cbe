/*
 * Binds the notice detail activity's views to its fields and routes clicks on the left, right,
 * submit and like views to its click method. The two-argument constructor looks up each view by id
 * under the given root and fails when a required view is absent or of the wrong type. It keeps the
 * four clickable views so that unbind can detach their listeners. unbind nulls the target's fields
 * and these references, and it may run only once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is cleared by unbind and checked there to detect a second call.
   */
  private HomeNoticeDetailActivity target;

  private View rightLayView;
  private View submitCommentView;
  private View praiseIconView;
  private View leftLayView;

  @UiThread
  public HomeNoticeDetailActivity_ViewBinding(HomeNoticeDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeDetailActivity_ViewBinding(final HomeNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // The right area is both a field and a click source, so it is looked up once, cast, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // and forwards the others to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.id_comment_list, "field 'mCommentList'", ListView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mCommentEt'", EditText.class);
    target.mBottomRight = Utils.findRequiredViewAsType(source, R.id.id_right_layout, "field 'mBottomRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_submit_comment, "field 'mSubmitComment' and method 'click'");
    target.mSubmitComment = Utils.castView(view, R.id.id_submit_comment, "field 'mSubmitComment'", TextView.class);
    submitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_num, "field 'mCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_praise_icon, "field 'mPraiseIcon' and method 'click'");
    target.mPraiseIcon = Utils.castView(view, R.id.id_praise_icon, "field 'mPraiseIcon'", ImageView.class);
    praiseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.id_praise_num, "field 'mPraiseNum'", TextView.class);
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.id_bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    // The left area has only a click binding and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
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
    HomeNoticeDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mCommentList = null;
    target.mCommentEt = null;
    target.mBottomRight = null;
    target.mSubmitComment = null;
    target.mCommentNum = null;
    target.mPraiseIcon = null;
    target.mPraiseNum = null;
    target.mBottomLin = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
    praiseIconView.setOnClickListener(null);
    praiseIconView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
