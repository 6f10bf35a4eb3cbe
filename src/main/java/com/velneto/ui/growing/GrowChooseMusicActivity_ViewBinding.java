/*
 * Binds GrowChooseMusicActivity's title, save, no-music, marker and list views under a root view.
 * Clicks on the back, save and no-music views go through debouncing listeners to the activity's
 * click method. The three clickable views are kept in the view7f fields so unbind can remove their
 * listeners; unbind also clears all six bound fields and throws if called a second time.
 */
package com.velneto.ui.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class GrowChooseMusicActivity_ViewBinding implements Unbinder {
  private GrowChooseMusicActivity target;

  private View view7f0901ef;

  private View view7f090155;

  private View view7f0901ee;

  @UiThread
  public GrowChooseMusicActivity_ViewBinding(GrowChooseMusicActivity target) {
    // Searches the activity window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowChooseMusicActivity_ViewBinding(final GrowChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // Fetched once as a View and used both for the mRightLay field and for the save click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_bgm_lin, "field 'mNoBgmLin' and method 'click'");
    target.mNoBgmLin = Utils.castView(view, R.id.id_no_bgm_lin, "field 'mNoBgmLin'", LinearLayout.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    target.mMusicList = Utils.findRequiredViewAsType(source, R.id.id_music_list, "field 'mMusicList'", ListView.class);
    // The back button has no field; it is kept only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view7f0901ee = view;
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
    GrowChooseMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mNoBgmLin = null;
    target.mSelectBtn = null;
    target.mMusicList = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
  }
}
