package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
  private HomeNoticeActivity target;

  private View rightLayView;
  private View leftLayView;
  private View noReadLinView;
  private View readLinView;
  private View selectAllLinView;
  private View submitTvView;

  @UiThread
  public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    View view;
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
    target.mNoReadNum = Utils.findRequiredViewAsType(source, R.id.id_no_read_num, "field 'mNoReadNum'", TextView.class);
    target.mNoReadText = Utils.findRequiredViewAsType(source, R.id.id_no_read_text, "field 'mNoReadText'", TextView.class);
    target.mReadText = Utils.findRequiredViewAsType(source, R.id.id_read_text, "field 'mReadText'", TextView.class);
    target.mNoReadView = Utils.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    target.mReadView = Utils.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    target.mShadow = Utils.findRequiredView(source, R.id.id_shadow, "field 'mShadow'");
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.id_bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
    noReadLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
    readLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_select_all_lin, "method 'onClick'");
    selectAllLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    submitTvView = view;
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
    HomeNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mNoReadNum = null;
    target.mNoReadText = null;
    target.mReadText = null;
    target.mNoReadView = null;
    target.mReadView = null;
    target.mShadow = null;
    target.mBottomLin = null;
    target.mSelectBtn = null;
    target.mXListView = null;

    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    noReadLinView.setOnClickListener(null);
    noReadLinView = null;
    readLinView.setOnClickListener(null);
    readLinView = null;
    selectAllLinView.setOnClickListener(null);
    selectAllLinView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
