/*
 * Binds MoreFriendInfoActivity's fourteen annotated fields to views found under a root view.
 * Clicks on four of those views are routed to target.onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root, so setContentView must have
 * run first. unbind undoes the work: it nulls every field on the activity, detaches the four
 * listeners and throws if called a second time.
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

public class MoreFriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; this is the flag unbind checks.
   */
  private MoreFriendInfoActivity target;

  /**
   * The four *View fields hold the clickable views only so unbind can remove their listeners.
   */
  private View leftLayView;

  private View userpicImgView;

  private View userinfoLinView;

  private View switchImgView;

  @UiThread
  public MoreFriendInfoActivity_ViewBinding(MoreFriendInfoActivity target) {
    // The decor view is the top of the activity's window, so every id in the content layout is
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFriendInfoActivity_ViewBinding(final MoreFriendInfoActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and its click binding, so the view is searched for
    // once.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'idLeftLay' and method 'onClick'");
    target.idLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'idLeftLay'", LinearLayout.class);
    leftLayView = view;
    // Debouncing drops a click that arrives before the re-enable posted after the last accepted
    // click has run, so rapid taps give one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = Utils.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    userpicImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mAccountsTv = Utils.findRequiredViewAsType(source, R.id.id_accounts_tv, "field 'mAccountsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_userinfo_lin, "field 'mUserinfoLin' and method 'onClick'");
    target.mUserinfoLin = Utils.castView(view, R.id.id_userinfo_lin, "field 'mUserinfoLin'", LinearLayout.class);
    userinfoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imItem1Tv = Utils.findRequiredViewAsType(source, R.id.id_item1_tv, "field 'imItem1Tv'", TextView.class);
    target.mChildnameTv = Utils.findRequiredViewAsType(source, R.id.id_childname_tv, "field 'mChildnameTv'", TextView.class);
    target.mItem2Tv = Utils.findRequiredViewAsType(source, R.id.id_item2_tv, "field 'mItem2Tv'", TextView.class);
    target.mShipTv = Utils.findRequiredViewAsType(source, R.id.id_ship_tv, "field 'mShipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_switch_img, "field 'mSwitchImg' and method 'onClick'");
    target.mSwitchImg = Utils.castView(view, R.id.id_switch_img, "field 'mSwitchImg'", ImageView.class);
    switchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSendmessageTv = Utils.findRequiredViewAsType(source, R.id.id_sendmessage_tv, "field 'mSendmessageTv'", TextView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.id_del_tv, "field 'mDelTv'", TextView.class);
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.id_add_tv, "field 'mAddTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes any repeated call throw instead of nulling
    // the fields twice.
    MoreFriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftLay = null;
    target.mTitle = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mAccountsTv = null;
    target.mUserinfoLin = null;
    target.imItem1Tv = null;
    target.mChildnameTv = null;
    target.mItem2Tv = null;
    target.mShipTv = null;
    target.mSwitchImg = null;
    target.mSendmessageTv = null;
    target.mDelTv = null;
    target.mAddTv = null;

    // Detaching the listeners drops each view's reference to the anonymous listener that captures
    // target.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    userpicImgView.setOnClickListener(null);
    userpicImgView = null;
    userinfoLinView.setOnClickListener(null);
    userinfoLinView = null;
    switchImgView.setOnClickListener(null);
    switchImgView = null;
  }
}
