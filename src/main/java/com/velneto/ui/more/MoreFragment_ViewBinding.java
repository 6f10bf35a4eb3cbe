/*
 * Wires MoreFragment's views to a layout. The constructor looks up each required view under source
 * and stores six of them in the fragment's fields. It attaches a debouncing click listener to
 * eleven views, and each of those listeners forwards to target.onClick. The clickable views are
 * also kept here so that unbind can detach their listeners later. Construction must come before
 * unbind, unbind can run only once, and both are marked for the UI thread.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private MoreFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for every other *View
   * field below.
   */
  private View userpicImgView;

  private View userinfoLinView;

  private View mychildLinView;

  private View shareLinView;

  private View noiceLinView;

  private View ablumLinView;

  private View settingLinView;

  private View balanceLinView;

  private View feedbackLinView;

  private View skyOnlineLinView;

  private View showLinView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftLay = Utils.findRequiredViewAsType(source, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and the description names both uses
    // so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = Utils.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    userpicImgView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the re-enable it
    // posts after an accepted click has run, so a fast double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mAccountsTv = Utils.findRequiredViewAsType(source, R.id.id_accounts_tv, "field 'mAccountsTv'", TextView.class);
    // Bound only for its click; no fragment field receives this view, as with the other rows
    // below.
    view = Utils.findRequiredView(source, R.id.id_userinfo_lin, "method 'onClick'");
    userinfoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
    mychildLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_lin, "method 'onClick'");
    shareLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_noice_lin, "method 'onClick'");
    noiceLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ablum_lin, "method 'onClick'");
    ablumLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_lin, "method 'onClick'");
    settingLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_balance_lin, "method 'onClick'");
    balanceLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_feedback_lin, "method 'onClick'");
    feedbackLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sky_online_lin, "method 'onClick'");
    skyOnlineLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_show_lin, "method 'onClick'");
    showLinView = view;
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
    // Copying and nulling target first makes a repeated call hit the exception instead of touching
    // fields that were already cleared.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mAccountsTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captures
    // target, so the views no longer keep the fragment reachable.
    userpicImgView.setOnClickListener(null);
    userpicImgView = null;
    userinfoLinView.setOnClickListener(null);
    userinfoLinView = null;
    mychildLinView.setOnClickListener(null);
    mychildLinView = null;
    shareLinView.setOnClickListener(null);
    shareLinView = null;
    noiceLinView.setOnClickListener(null);
    noiceLinView = null;
    ablumLinView.setOnClickListener(null);
    ablumLinView = null;
    settingLinView.setOnClickListener(null);
    settingLinView = null;
    balanceLinView.setOnClickListener(null);
    balanceLinView = null;
    feedbackLinView.setOnClickListener(null);
    feedbackLinView = null;
    skyOnlineLinView.setOnClickListener(null);
    skyOnlineLinView = null;
    showLinView.setOnClickListener(null);
    showLinView = null;
  }
}
