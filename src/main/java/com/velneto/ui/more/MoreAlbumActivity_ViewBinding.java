/*
 * Butter Knife binding for the album screen. It finds the title, right-side image and text,
 * empty-data text, list and right area. Clicks on the right area and the back area go to the
 * activity's onClick through debouncing listeners. Both clicked views are kept in fields so unbind
 * can remove their listeners. unbind nulls every bound field and throws if called a second time.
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

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class MoreAlbumActivity_ViewBinding implements Unbinder {
  private MoreAlbumActivity target;

  private View view2131296835;

  private View view2131296670;

  @UiThread
  public MoreAlbumActivity_ViewBinding(MoreAlbumActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAlbumActivity_ViewBinding(final MoreAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    // The right area is both a bound field and a click target. It is found once, cast for the
    // field and reused for the listener, and the message names both uses for the error report.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // Kept only so unbind can remove the listener from the back area.
    view2131296670 = view;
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
    MoreAlbumActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.mRightLay = null;

    // Listeners are removed before the view references are dropped, so neither view keeps calling
    // into the activity.
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
