/*
 * Connects HomeOnlineActivity's annotated fields and click handler to the views of its layout
 * using ButterKnife. The constructor finds each view by id in the source view, stores it in the
 * matching activity field, and sends clicks on both title-bar layouts to onClick. unbind reverses
 * this, clearing the fields and removing the listeners.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

@SuppressWarnings("ALL")
public class HomeOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeOnlineActivity target;

  /**
   * The two views with listeners are kept so unbind can remove those listeners.
   */
  private View view2131296670;

  private View view2131296835;

  /**
   * Searches the whole window's decor view, so the content view must already be set.
   */
  @UiThread
  public HomeOnlineActivity_ViewBinding(HomeOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineActivity_ViewBinding(final HomeOnlineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    // id_rightLay is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'onClick'");
    target.idRightLay = Utils.castView(view, R.id.id_rightLay, "field 'idRightLay'", LinearLayout.class);
    view2131296835 = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLin = Utils.findRequiredViewAsType(source, R.id.id_title_lin, "field 'mTitleLin'", LinearLayout.class);
    target.mXlistview = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXlistview'", XListView.class);
    target.mPlayLin = Utils.findRequiredViewAsType(source, R.id.id_play_lin, "field 'mPlayLin'", FrameLayout.class);
    target.mLeftBtnImg1 = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'", ImageView.class);
    target.mLeftLay1 = Utils.findRequiredViewAsType(source, R.id.id_leftLay1, "field 'mLeftLay1'", LinearLayout.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'mTitle1'", TextView.class);
    target.mRightLay1 = Utils.findRequiredViewAsType(source, R.id.id_rightLay1, "field 'mRightLay1'", LinearLayout.class);
    target.mTitleLin1 = Utils.findRequiredViewAsType(source, R.id.id_title_lin1, "field 'mTitleLin1'", LinearLayout.class);
    target.mNodataLay = Utils.findRequiredViewAsType(source, R.id.id_nodata_lay, "field 'mNodataLay'", LinearLayout.class);
    target.mNodataIv = Utils.findRequiredViewAsType(source, R.id.id_nodata_iv, "field 'mNodataIv'", ImageView.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.id_play, "field 'mPlay'", LinearLayout.class);
    // id_leftLay has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws; otherwise every bound field is nulled and both listeners removed, so the
   * activity holds no views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.idRightLay = null;
    target.mTitleLin = null;
    target.mXlistview = null;
    target.mPlayLin = null;
    target.mLeftBtnImg1 = null;
    target.mLeftLay1 = null;
    target.mTitle1 = null;
    target.mRightLay1 = null;
    target.mTitleLin1 = null;
    target.mNodataLay = null;
    target.mNodataIv = null;
    target.mNodataTv = null;
    target.mPlay = null;

    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
