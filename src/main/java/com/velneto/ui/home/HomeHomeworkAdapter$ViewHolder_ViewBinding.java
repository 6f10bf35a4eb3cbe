/*
 * Binds every view field of HomeHomeworkAdapter.ViewHolder to its view in an inflated row layout,
 * and clears those fields again. ButterKnife.bind in the holder's constructor locates this class
 * by the holder's class name and runs the constructor, which looks each id up under the given
 * source view and casts it to the field's declared type. unbind() is the reverse and may run only
 * once per binding. The id-to-field pairs here must stay in step with the @BindView annotations on
 * the holder, or the two will bind different views.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;

/**
 * Implements ButterKnife's Unbinder so a caller holding the object returned by ButterKnife.bind
 * can release the holder's view references.
 */
public class HomeHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; it is set to null by unbind(), which is how a second
     * unbind call is detected.
     */
    private HomeHomeworkAdapter.ViewHolder target;

    @UiThread
    public HomeHomeworkAdapter$ViewHolder_ViewBinding(HomeHomeworkAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_work_title, "field 'mTitleTv'", TextView.class);
        target.mUserPic = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserPic'", ImageView.class);
        target.mAddType = Utils.findRequiredViewAsType(source, R.id.id_add_type, "field 'mAddType'", ImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
        target.mTeacherTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mTeacherTv'", TextView.class);
        target.mOperTv = Utils.findRequiredViewAsType(source, R.id.id_oper_tv, "field 'mOperTv'", TextView.class);
        target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
        target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
        target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
        target.mReplyLin = Utils.findRequiredViewAsType(source, R.id.id_reply_lin, "field 'mReplyLin'", LinearLayout.class);
        target.mFinshTime = Utils.findRequiredViewAsType(source, R.id.id_finsh_time, "field 'mFinshTime'", TextView.class);
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", ImageView.class);
        target.mReplyContentTv = Utils.findRequiredViewAsType(source, R.id.id_reply_content_tv, "field 'mReplyContentTv'", TextView.class);
        target.mOneimgWorkImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_work_img, "field 'mOneimgWorkImg'", ImageView.class);
        target.mImgsWorkRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'", RecyclerView.class);
        target.mImgsWorkLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_work_lin, "field 'mImgsWorkLin'", LinearLayout.class);
        target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
        target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
        // The field mAudioLin is bound to id_audio_play, not to an id ending in _lin, matching the
        // holder's annotation.
        target.mAudioLin = Utils.findRequiredViewAsType(source, R.id.id_audio_play, "field 'mAudioLin'", FrameLayout.class);
        target.mAudioLong = Utils.findRequiredViewAsType(source, R.id.id_audio_long, "field 'mAudioLong'", TextView.class);
        target.mAudioPlayAm = Utils.findRequiredViewAsType(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mScoreLin = Utils.findRequiredViewAsType(source, R.id.id_score_lin, "field 'mScoreLin'", LinearLayout.class);
        // ColoredRatingBar and CommentListView are the app's own widgets, so the layout must
        // declare these ids with those classes for the cast to succeed.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ColoredRatingBar.class);
        target.mTeacherComment = Utils.findRequiredViewAsType(source, R.id.id_teacher_comment, "field 'mTeacherComment'", LinearLayout.class);
        target.mTeacherCommentTv = Utils.findRequiredViewAsType(source, R.id.id_teacher_comment_tv, "field 'mTeacherCommentTv'", TextView.class);
        target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
        target.mCommentlistLin = Utils.findRequiredViewAsType(source, R.id.id_commentlist_lin, "field 'mCommentlistLin'", LinearLayout.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
        target.mWorkTimeLin = Utils.findRequiredViewAsType(source, R.id.id_work_time_lin, "field 'mWorkTimeLin'", LinearLayout.class);
        target.mWorkTime = Utils.findRequiredViewAsType(source, R.id.id_work_time, "field 'mWorkTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the member cleared before the fields are nulled, so
        // the guard below sees null on any later call.
        HomeHomeworkAdapter.ViewHolder target = this.target;
        // A second unbind() fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views once the binding is
        // released.
        target.mTimeTv = null;
        target.mTitleTv = null;
        target.mUserPic = null;
        target.mAddType = null;
        target.mContentTv = null;
        target.mTeacherTv = null;
        target.mOperTv = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mImgsLin = null;
        target.mReplyLin = null;
        target.mFinshTime = null;
        target.mDeleteBtn = null;
        target.mReplyContentTv = null;
        target.mOneimgWorkImg = null;
        target.mImgsWorkRecy = null;
        target.mImgsWorkLin = null;
        target.mVideothumbImg = null;
        target.mVideoLin = null;
        target.mAudioLin = null;
        target.mAudioLong = null;
        target.mAudioPlayAm = null;
        target.mSeekBar = null;
        target.mScoreLin = null;
        target.ratingBar = null;
        target.mTeacherComment = null;
        target.mTeacherCommentTv = null;
        target.mCommentLin = null;
        target.mCommentlistLin = null;
        target.commentList = null;
        target.mWorkTimeLin = null;
        target.mWorkTime = null;
    }
}
