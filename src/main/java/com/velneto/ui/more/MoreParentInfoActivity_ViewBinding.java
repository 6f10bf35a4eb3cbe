/*
 * Wires MoreParentInfoActivity to its layout. It fills seven view fields and gives the back row
 * and sign row click listeners that pass the clicked view to target.onClick, where the view's id
 * chooses the action. The view tree must already hold every id, because a missing id or wrong type
 * throws during construction. unbind nulls the fields, detaches both listeners and fails if called
 * a second time.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreParentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private MoreParentInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View leftLayView;

  private View signLinView;

  @UiThread
  public MoreParentInfoActivity_ViewBinding(MoreParentInfoActivity target) {
    // Searches the whole window, so this is valid only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreParentInfoActivity_ViewBinding(final MoreParentInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from the tree.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    // The cast checks that the found view is a LinearLayout and throws if it is not.
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onClick method branch on its id.
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.id_relation_tv, "field 'mRelationTv'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.id_sign_tv, "field 'mSignTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_sign_lin, "field 'mSignLin' and method 'onClick'");
    target.mSignLin = Utils.castView(view, R.id.id_sign_lin, "field 'mSignLin'", LinearLayout.class);
    signLinView = view;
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
    MoreParentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws at the guard instead of touching nulled fields.
    this.target = null;

    // Clearing these fields lets the views be released even while the activity object lives on.
    target.mLeftLay = null;
    target.mTitle = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mRelationTv = null;
    target.mSignTv = null;
    target.mSignLin = null;

    // Listeners capture target, so removing them breaks the view-to-activity reference.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    signLinView.setOnClickListener(null);
    signLinView = null;
  }
}
