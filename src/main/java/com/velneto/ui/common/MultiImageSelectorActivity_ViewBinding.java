/*
 * Connects MultiImageSelectorActivity's annotated fields and its two title-bar click targets to
 * views in its layout, and undoes that connection. The one-argument constructor searches the
 * window's decor view. The other finds each required view by id, casts it to the field type and
 * throws when one is missing. unbind clears the fields and both listeners and may run only once.
 */
package com.velneto.ui.common;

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

public class MultiImageSelectorActivity_ViewBinding implements Unbinder {
  private MultiImageSelectorActivity target;

  private View rightLayView;

  private View leftLayView;

  @UiThread
  public MultiImageSelectorActivity_ViewBinding(MultiImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiImageSelectorActivity_ViewBinding(final MultiImageSelectorActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // id_rightLay is both a field and a click target; its view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    // id_leftLay has no field, only a listener, so leftLayView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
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
    MultiImageSelectorActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mRightImage = null;

    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
