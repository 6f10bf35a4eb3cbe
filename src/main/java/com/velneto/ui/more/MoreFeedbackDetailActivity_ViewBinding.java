/*
 * Wires MoreFeedbackDetailActivity to its layout with ButterKnife. The constructor fills ten view
 * fields of the activity and sends clicks on the back layout and the reply button to its onClick;
 * unbind nulls those fields and detaches both listeners. Two views serve as both field and click
 * target, so each is looked up once, cast into its field and kept here for unbind. All lookups are
 * required, so the binding has to be built after the layout is set, as ButterKnife.bind(this) is
 * called after setContentView.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class MoreFeedbackDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; null afterwards means the bindings are gone.
     */
    private MoreFeedbackDetailActivity target;

    private View leftLayView;
    private View addcommentTvView;

    @UiThread
    public MoreFeedbackDetailActivity_ViewBinding(MoreFeedbackDetailActivity moreFeedbackDetailActivity) {
        // The decor view is the search root, covering everything in the activity's window.
        this(moreFeedbackDetailActivity, moreFeedbackDetailActivity.getWindow().getDecorView());
    }

    @UiThread
	public MoreFeedbackDetailActivity_ViewBinding(final MoreFeedbackDetailActivity moreFeedbackDetailActivity, View view) {
        this.target = moreFeedbackDetailActivity;

		// A missing id throws IllegalStateException whose message names both the field and the
		// click method from this description.
		View leftLay = Utils.findRequiredView(view, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
		// castView checks the type separately, so a wrong view type is reported against the field
		// rather than the method.
		moreFeedbackDetailActivity.mLeftLay = Utils.castView(leftLay, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
		this.leftLayView = leftLay;
		// The debouncing listener ignores rapid repeat clicks, so a quick double tap on back or
		// reply reaches onClick once.
		leftLay.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				moreFeedbackDetailActivity.onClick(v);
			}
		});
        moreFeedbackDetailActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.id_title, "field 'mTitle'", TextView.class);
        moreFeedbackDetailActivity.mRightLay = Utils.findRequiredViewAsType(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
		moreFeedbackDetailActivity.mNodataTv = Utils.findRequiredViewAsType(view, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
        moreFeedbackDetailActivity.mXListView = Utils.findRequiredViewAsType(view, R.id.id_xListView, "field 'mXListView'", XListView.class);
		moreFeedbackDetailActivity.mEmojiView = Utils.findRequiredViewAsType(view, R.id.id_emoji_view, "field 'mEmojiView'", ImageView.class);
		moreFeedbackDetailActivity.mComment_et = Utils.findRequiredViewAsType(view, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
		// Looked up once for both the field and the click handler, like the back layout above.
		View addcommentTv = Utils.findRequiredView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
		moreFeedbackDetailActivity.mAddcommentTv = Utils.castView(addcommentTv, R.id.id_addcomment_tv, "field 'mAddcommentTv'", TextView.class);
		this.addcommentTvView = addcommentTv;
		addcommentTv.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				moreFeedbackDetailActivity.onClick(v);
			}
		});
		moreFeedbackDetailActivity.mCommentLin = Utils.findRequiredViewAsType(view, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
		moreFeedbackDetailActivity.emojiconMenuContainer = Utils.findRequiredViewAsType(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFeedbackDetailActivity moreFeedbackDetailActivity = this.target;
        if (moreFeedbackDetailActivity == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
			// Nulling every bound field lets the views be released even if the activity object
			// outlives its layout.
			moreFeedbackDetailActivity.mLeftLay = null;
            moreFeedbackDetailActivity.mTitle = null;
            moreFeedbackDetailActivity.mRightLay = null;
			moreFeedbackDetailActivity.mNodataTv = null;
            moreFeedbackDetailActivity.mXListView = null;
			moreFeedbackDetailActivity.mEmojiView = null;
			moreFeedbackDetailActivity.mComment_et = null;
			moreFeedbackDetailActivity.mAddcommentTv = null;
			moreFeedbackDetailActivity.mCommentLin = null;
			moreFeedbackDetailActivity.emojiconMenuContainer = null;

			// Detaching the listeners drops the anonymous classes' hold on the activity; the
			// stored views are then nulled so this binding keeps nothing alive.
			this.leftLayView.setOnClickListener(null);
			this.leftLayView = null;
			this.addcommentTvView.setOnClickListener(null);
			this.addcommentTvView = null;
        }
    }
}
