/*
 * Binds GrowAddActivity's annotated view fields to views found under a root view, and sends clicks
 * on five of those views to the activity's click method. The constructor looks up each required
 * view, casts it to the field's type and stores it on the target. Views that get a click handler
 * are also kept in the view7f fields, so unbind can detach their listeners later. unbind clears
 * every bound field and listener and may run only once per binding; afterwards the target holds no
 * view references.
 */
package com.velneto.ui.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class GrowAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GrowAddActivity target;

  /**
   * view7f0901ef and the four other view7f fields each hold one view whose click listener is set
   * in the constructor, so that unbind can clear that listener.
   */
  private View view7f0901ef;

  private View view7f090354;

  private View view7f0901ee;

  private View view7f090162;

  private View view7f0901fb;

  @UiThread
  public GrowAddActivity_ViewBinding(GrowAddActivity target) {
    // Uses the window's decor view as the search root, so every id must resolve somewhere in the
    // activity's window content, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowAddActivity_ViewBinding(final GrowAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // mRightLay is both a field and a click source, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view7f0901ef = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the view to
    // target.click, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentEt'", EditText.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_add_music_lin, "field 'mMusicLin' and method 'click'");
    target.mMusicLin = Utils.castView(view, R.id.id_add_music_lin, "field 'mMusicLin'", LinearLayout.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.id_music_name, "field 'mMusicName'", TextView.class);
    // These three are plain View fields, so no cast is needed.
    target.mMoreUnselectView = Utils.findRequiredView(source, R.id.id_more_unselect_view, "field 'mMoreUnselectView'");
    target.mMoreSelectedView = Utils.findRequiredView(source, R.id.id_more_selected_view, "field 'mMoreSelectedView'");
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.id_height_tv, "field 'mHeightTv'", EditText.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.id_weight_tv, "field 'mWeightTv'", EditText.class);
    target.mMoreLay = Utils.findRequiredViewAsType(source, R.id.id_more_lay, "field 'mMoreLay'", LinearLayout.class);
    target.mGrowSyncView = Utils.findRequiredView(source, R.id.id_grow_sync_view, "field 'mGrowSyncView'");
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.id_notice, "field 'mNotice'", TextView.class);
    // id_leftLay, id_more_lin and id_grow_sync_lin have no field on the activity; each view is
    // kept only in its view7f field so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_more_lin, "method 'click'");
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_grow_sync_lin, "method 'click'");
    view7f0901fb = view;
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
    GrowAddActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mMusicLin = null;
    target.mMusicName = null;
    target.mMoreUnselectView = null;
    target.mMoreSelectedView = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mMoreLay = null;
    target.mGrowSyncView = null;
    target.mNotice = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
