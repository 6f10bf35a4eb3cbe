/*
 * Binds HomeFragment's layout views to its fields and routes taps on the avatar and kindergarten
 * name to its onClick. unbind undoes this: it nulls the fields and removes the two click
 * listeners.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.pullscroll.PullScrollView;
import com.velneto.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private HomeFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296626;

  private View view2131296658;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the message names the field.
    target.mBackgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'mBackgroundImg'", ImageView.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullScrollView.class);
    target.mMyGridview = Utils.findRequiredViewAsType(source, R.id.id_my_gridview, "field 'mMyGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.id_head_img, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = Utils.castView(view, R.id.id_head_img, "field 'mHeadImg'", ImageView.class);
    view2131296626 = view;
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_kindergarten, "field 'mKindergareten' and method 'onClick'");
    target.mKindergareten = Utils.castView(view, R.id.id_kindergarten, "field 'mKindergareten'", TextView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.id_line, "field 'mLine'");
    target.mLineImg = Utils.findRequiredView(source, R.id.id_line_img, "field 'mLineImg'");
    target.mNewTv = Utils.findRequiredViewAsType(source, R.id.id_new_tv, "field 'mNewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mBackgroundImg = null;
    target.mMainView = null;
    target.mScrollView = null;
    target.mMyGridview = null;
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mKindergareten = null;
    target.mLine = null;
    target.mLineImg = null;
    target.mNewTv = null;

    // Removing the listeners stops these views from holding on to the fragment.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
