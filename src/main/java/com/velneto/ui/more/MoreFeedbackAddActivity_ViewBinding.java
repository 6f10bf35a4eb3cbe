/*
 * Wires MoreFeedbackAddActivity to its layout with ButterKnife. The constructor looks up five
 * views into the activity's fields and routes clicks on the back layout and the submit text to the
 * activity's onClick; unbind undoes all of it. The two click targets are kept in fields here so
 * unbind can detach their listeners. Every lookup is required, so the binding must be built after
 * the activity's content view is set.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreFeedbackAddActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private MoreFeedbackAddActivity target;

    private View leftLayView;
    private View checkoutTvView;

    @UiThread
    public MoreFeedbackAddActivity_ViewBinding(MoreFeedbackAddActivity moreFeedbackAddActivity) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(moreFeedbackAddActivity, moreFeedbackAddActivity.getWindow().getDecorView());
    }

    @UiThread
    public MoreFeedbackAddActivity_ViewBinding(final MoreFeedbackAddActivity moreFeedbackAddActivity, View view) {
        this.target = moreFeedbackAddActivity;

        // Each required lookup throws IllegalStateException naming the field from the description
        // string when the id is absent or the view has another type.
        moreFeedbackAddActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.id_title, "field 'mTitle'", TextView.class);
        moreFeedbackAddActivity.mRightLay = Utils.findRequiredViewAsType(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        moreFeedbackAddActivity.mRecyView = Utils.findRequiredViewAsType(view, R.id.id_recyView, "field 'mRecyView'", RecyclerView.class);
        moreFeedbackAddActivity.mContentEt = Utils.findRequiredViewAsType(view, R.id.id_content_tv, "field 'mContentEt'", EditText.class);
        moreFeedbackAddActivity.mPhoneEt = Utils.findRequiredViewAsType(view, R.id.id_phone_tv, "field 'mPhoneEt'", EditText.class);
        View leftLay = Utils.findRequiredView(view, R.id.id_leftLay, "method 'onClick'");
        this.leftLayView = leftLay;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        leftLay.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moreFeedbackAddActivity.onClick(view);
            }
        });
        View checkoutTv = Utils.findRequiredView(view, R.id.id_checkout_tv, "method 'onClick'");
        this.checkoutTvView = checkoutTv;
        checkoutTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moreFeedbackAddActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFeedbackAddActivity moreFeedbackAddActivity = this.target;
        if (moreFeedbackAddActivity == null) {
            // Calling unbind a second time is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            moreFeedbackAddActivity.mTitle = null;
            moreFeedbackAddActivity.mRightLay = null;
            moreFeedbackAddActivity.mRecyView = null;
            moreFeedbackAddActivity.mContentEt = null;
            moreFeedbackAddActivity.mPhoneEt = null;
            // Clearing the listeners drops the anonymous classes' references to the activity, so
            // the views no longer keep it alive.
            this.leftLayView.setOnClickListener(null);
            this.leftLayView = null;
            this.checkoutTvView.setOnClickListener(null);
            this.checkoutTvView = null;
        }
    }
}
