/*
 * A small centred dialog offering copy and delete actions for one comment. Each constructor stores
 * the comment id, its text, the display flags and exactly one of seven adapter callback types.
 * onCreate inflates the layout, sizes the window and shows or hides the two buttons. Copy puts the
 * text on the clipboard. Delete forwards the id to whichever callback is non-null. Both actions
 * then dismiss the dialog.
 */
package com.velneto.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velneto.R;
import com.velneto.ui.growing.GrowListAdapter;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.home.HomeHomeworkAdapter;
import com.velneto.ui.home.HomeMailAdapter;
import com.velneto.ui.home.HomeNoticeDetailCommentAdapter;
import com.velneto.ui.home.HomeSignAdapter;
import com.velneto.ui.home.HomeSignLeaveAdapter;

public class CommentNewDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for the window service, the clipboard service and the toast.
     */
    private Context mContext;

    private String comment_id;
    private String content;

    /**
     * Each constructor assigns only one of these, and the rest stay null; onClick relies on that
     * to pick the delete target.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private GrowListAdapter.OperCallBack growCallBack;
    private HomeSignLeaveAdapter.OperCallBack leaveCallBack;
    private HomeNoticeDetailCommentAdapter.OperCallBack noticeCallBack;
    private HomeSignAdapter.OperCallBack signCallBack;
    private HomeHomeworkAdapter.OperCallBack homeworkCallBack;
    private HomeMailAdapter.OperCallBack mailCallBack;

    /**
     * Zero hides the copy button; any other value shows it.
     */
    private int type = 0;   // 0 不显示 复制

    /**
     * The group and comment values are handed back unchanged to delComment so the caller can find
     * the item it is removing.
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeCommunityNewAdapter.OperCallBack callBack, boolean isShowdel,int group,int comment,int type) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack = callBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.comment = comment;
        this.type = type;
    }

    public CommentNewDialog(Context context, String comment_id, String content, GrowListAdapter.OperCallBack growCallBack,boolean isShowdel,int group,int comment,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.growCallBack = growCallBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.comment = comment;
        this.type = type;
    }

    /**
     * This overload takes no comment index, so comment stays 0; the leave callback receives only
     * the id in any case.
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeSignLeaveAdapter.OperCallBack leaveCallBack,boolean isShowdel,int group,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.leaveCallBack = leaveCallBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    public CommentNewDialog(Context context, String comment_id, String content, HomeNoticeDetailCommentAdapter.OperCallBack noticeCallBack,boolean isShowdel,int group,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.noticeCallBack = noticeCallBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    /**
     * Neither group nor comment is set here, so both stay 0; the sign callback needs only the id.
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeSignAdapter.OperCallBack signCallBack,boolean isShowdel,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.signCallBack = signCallBack;
        this.isShowdel = isShowdel;
        this.type = type;
    }

    public CommentNewDialog(Context context, String comment_id, String content, HomeHomeworkAdapter.OperCallBack homeworkCallBack,boolean isShowdel,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.homeworkCallBack = homeworkCallBack;
        this.isShowdel = isShowdel;
        this.type = type;
    }

    public CommentNewDialog(Context context, String comment_id, String content, HomeMailAdapter.OperCallBack mailCallBack,boolean isShowdel,int type) {
        super(context,R.style.comment_dialog);
        this.mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.mailCallBack = mailCallBack;
        this.isShowdel = isShowdel;
        this.type = type;
    }

    /**
     * When false, the delete button is hidden, so only copy (if type allows it) can be chosen.
     */
    private boolean isShowdel;

    private int group;
    private int comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Must run after setContentView, because initView looks up the buttons in the inflated
        // layout, and findViewById would return null before it.
        initWindowParams();
        initView();
    }

    private void initWindowParams() {
        Window window = this.getWindow();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 65% of the display. For example, a display 1080 px wide gives (int)(1080 *
        // 0.65) = 702 px; the height is left to the layout.
        layoutParams.width = (int) (display.getWidth() * 0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }

    private void initView() {
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);

        // 复制按钮的显示 与隐藏
        if(type == 0){
            copyTv.setVisibility(View.GONE);
        }else{
            copyTv.setVisibility(View.VISIBLE);
        }

        if(isShowdel){
            deleteTv.setVisibility(View.VISIBLE);
        }else{
            deleteTv.setVisibility(View.GONE);
        }

        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                // With null or empty content nothing is copied and no toast appears, but the
                // dialog still dismisses below.
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(content);
                    Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;

            case R.id.deleteTv:
                // The checks run in a fixed order. Since a constructor sets just one callback, at
                // most one branch fires; if that callback was passed as null, the tap only
                // dismisses.
                if(callBack != null){
                    callBack.delComment(comment_id, group, comment);
                }else if(growCallBack != null){
                    growCallBack.delComment(comment_id, group, comment);
                }else if(leaveCallBack != null){
                    leaveCallBack.delete(comment_id);
                }else if(noticeCallBack != null){
                    noticeCallBack.deleteComment(comment_id);
                }else if(signCallBack != null){
                    signCallBack.delete(comment_id);
                }else if(homeworkCallBack != null){
                    homeworkCallBack.delComment(comment_id);
                }else if(mailCallBack != null){
                    mailCallBack.delComment(comment_id);
                }
                // Dismisses whether or not any callback was found.
                dismiss();
                break;
        }
    }
}
