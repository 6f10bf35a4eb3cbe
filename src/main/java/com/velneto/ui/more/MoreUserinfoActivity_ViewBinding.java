/*
 * Binds a MoreUserinfoActivity's views and clicks with Butter Knife. The constructor looks up each
 * required view in the source hierarchy and writes the typed ones into the activity's fields. It
 * gives each clickable row its own debouncing listener, and every listener forwards the clicked
 * view to target.onClick. Each clickable view is also kept in a field of its own so that unbind
 * can detach its listener later. Construction runs on the UI thread, and unbind runs after it at
 * most once, because a second call throws.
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

public class MoreUserinfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MoreUserinfoActivity target;

  /**
   * This field and the eleven like it hold only the clickable views, so that unbind can remove
   * their listeners; each is set once in the constructor and set to null in unbind.
   */
  private View view2131296519;

  private View view2131296598;

  private View view2131296878;

  private View view2131296670;

  private View view2131296835;

  private View view2131296713;

  private View view2131296725;

  private View view2131296489;

  private View view2131296717;

  private View view2131296860;

  private View view2131296773;

  private View view2131296870;

  @UiThread
  public MoreUserinfoActivity_ViewBinding(MoreUserinfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreUserinfoActivity_ViewBinding(final MoreUserinfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.id_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.id_addr_tv, "field 'mAddrTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.id_sex_tv, "field 'mSexTv'", TextView.class);
    target.mBorthdayTv = Utils.findRequiredViewAsType(source, R.id.id_borthday_tv, "field 'mBorthdayTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.id_sign_tv, "field 'mSignTv'", TextView.class);
    // The lookup and the cast are done as separate steps because the same view is needed both as a
    // typed field on the target and as a click source; the local view variable is reused for each
    // row.
    view = Utils.findRequiredView(source, R.id.id_phone_lin, "field 'PhoneLin' and method 'onClick'");
    target.PhoneLin = Utils.castView(view, R.id.id_phone_lin, "field 'PhoneLin'", LinearLayout.class);
    // Kept so that unbind can clear this listener.
    view2131296773 = view;
    // A DebouncingOnClickListener ignores further clicks on any such listener until a runnable
    // posted to the main looper enables them again, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve rows share this one handler, so target.onClick has to tell them apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    target.mDetailedAddrTv = Utils.findRequiredViewAsType(source, R.id.id_detailed_addr_tv, "field 'mDetailedAddrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_borthday_lin, "field 'idBorthdayLin' and method 'onClick'");
    target.idBorthdayLin = Utils.castView(view, R.id.id_borthday_lin, "field 'idBorthdayLin'", LinearLayout.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmsTelTv = Utils.findRequiredViewAsType(source, R.id.id_sms_tel_tv, "field 'mSmsTelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_sms_tel_lin, "field 'mSmsTelLin' and method 'onClick'");
    target.mSmsTelLin = Utils.castView(view, R.id.id_sms_tel_lin, "field 'mSmsTelLin'", LinearLayout.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and the ones after it are bound only for clicks and get no field on the target.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nickname_lin, "method 'onClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addr_lin, "method 'onClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_detailed_addr_lin, "method 'onClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sign_lin, "method 'onClick'");
    view2131296870 = view;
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
    MoreUserinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the check above instead of
    // running again.
    this.target = null;

    // After unbind every bound field on the activity is null, so code that touches these views
    // afterwards gets a NullPointerException.
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mUserpicImg = null;
    target.mNicknameTv = null;
    target.mAddrTv = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mBorthdayTv = null;
    target.mPhoneTv = null;
    target.mSignTv = null;
    target.PhoneLin = null;
    target.mDetailedAddrTv = null;
    target.idBorthdayLin = null;
    target.mSmsTelTv = null;
    target.mSmsTelLin = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // target activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
