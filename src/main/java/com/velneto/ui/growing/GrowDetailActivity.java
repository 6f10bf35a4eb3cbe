/*
 * Shows one grow record with its comments in a pull-to-refresh list, and lets the user praise it,
 * comment or reply, delete the record or a comment, share it, and type emoji into the comment box.
 * onCreate reads the "gid" extra, loads the stored user and asks the presenter for the detail.
 * Presenter results come back through onLoadComplete, which branches on the result's class to
 * redraw the list, finish after a delete, or reload after a comment. The adapter calls onOper,
 * onComment and delComment, which store the reply target or comment position in fields that the
 * later submit or result handling reads. Share outcomes from the platform listener are posted
 * through UIHandler to handleMessage.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowDetailPresenter;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GrowDetailActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener,
        HomeCommunityNewAdapter.OperCallBack, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_emoji_view)
    View idEmojiView;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    /**
     * Id of the record shown here; it is sent with every detail load and with every new comment.
     */
    private String gid;
    private Activity mActivity;
    private GrowDetailPresenter mPresenter;
    private Context mContext;
    private int position;
    private UserInfoModel user;
    private GrowDetailAdapter mAdapter;
    /**
     * Starts as an empty entity, so the owner check in onClick and the share button have an object
     * to read before the first detail result arrives.
     */
    private GrowDetailModel.DataEntity model = new GrowDetailModel.DataEntity();
    /**
     * Comment rows handed to the adapter together with model; a detail result replaces its
     * contents, and a comment-delete result removes one row.
     */
    private List<GrowDetailModel.DataEntity.CommentEntity> mDataList = new ArrayList<>();
    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;
    private Boolean isDel = false;
    private int curPage = 1;
    /**
     * Last refresh-time label given to the list; onLoadMore reads it and then overwrites it with
     * today's date.
     */
    String data = "";
    private boolean isOper = false;
    private int operType = 0;
    /**
     * List position of the comment waiting to be deleted, stored when the dialog is confirmed; -1
     * means none, and the DelcomGrowModel branch reads it.
     */
    private int posion = -1;
    /**
     * Account id the next comment replies to; empty means a top-level comment, and onComment sets
     * it.
     */
    private String reply_to_account_id = "";
    private String groupid = "";
    private SharePopupWindow share;
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_detail_activity_layout);
        ButterKnife.bind(this);
        // processBundle must run before init, because init's getDataList sends gid; user must be
        // loaded first too, because every request reads its token.
        mContext = this;
        mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mPresenter = new GrowDetailPresenter(this);
        processBundle();
        init();
    }

    private void processBundle() {
        gid = getIntent().getStringExtra("gid");
        position = getIntent().getIntExtra("position", -1);
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setBackgroundResource(R.drawable.lebaos_more_btn_white);
        mTitle.setText("详情和评论");
        mNodataTv.setVisibility(View.GONE);
        idCommentLin.setVisibility(View.VISIBLE);
        mAdapter = new GrowDetailAdapter(this, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        FaceFragment fragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, fragment).commit();
        getDataList();
    }

    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A "]" with no "[" before it, or with another "]" after that "[", is treated as a
            // plain character.
            if (index == -1 || text.indexOf("]", index) != text.length() - 1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            // The delete and the backspace branch above redraw through displayTextView; the plain
            // backspace at the end of the method does not.
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Re-renders the comment box text through EmojiUtil; an IOException is only logged, and the
     * text stays as it was.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each request helper here follows one pattern: show the loading indicator, then call the
     * presenter with the user's token. The result arrives in onLoadComplete, which hides the
     * indicator.
     */
    private void getDataList() {
        showLoading();
        mPresenter.getGrowDetail(mContext, user.getData().getToken(), gid);
    }

    private void praiseGrow(String id) {
        showLoading();
        mPresenter.praiseGrow(mContext, user.getData().getToken(), id);
    }

    private void delgrow(String id) {
        showLoading();
        mPresenter.delGrow(mContext, user.getData().getToken(), id);
    }

    private void delComment(String id) {
        showLoading();
        mPresenter.delCommentGrow(mContext, user.getData().getToken(), id);
    }

    /**
     * id is the account being replied to and is empty for a top-level comment; gid ties the
     * comment to this record.
     */
    private void addComment(String text, String id) {
        showLoading();
        mPresenter.commentGrow(mContext, user.getData().getToken(), user.getData().getId(), gid, text, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_emoji_view, R.id.id_addcomment_tv, R.id.id_comment_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_comment_et:
                // Tapping the text box hides the emoji panel, so the keyboard and the panel are
                // not open together.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_rightLay:
                // isDel decides whether the menu offers delete, and it is only true when the
                // signed-in user's id matches the record's author id.
                if (user.getData().getId().equals(model.getAccount_id())) {
                    isDel = true;
                }
                // A new menu is built on each tap. The window is dimmed to 0.7 while the menu is
                // shown, and its dismiss listener sets it back to 1.
                initBottomPopWindow(isDel);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.id_emoji_view:
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    // The keyboard is closed before the emoji panel is shown, so the panel takes
                    // its place.
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_addcomment_tv:
                String commentText = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(commentText)) {
                    // addComment reads reply_to_account_id before the next line clears it, so only
                    // this comment is a reply and the one after it is top level again.
                    addComment(commentText, reply_to_account_id);
                    reply_to_account_id = "";
                    mComment_et.setHint("说点什么吧...");
                    mComment_et.setText("");
                    Utils.closeInputPad(this);
                } else {
                    // Empty or blank input sends nothing and only shows a prompt.
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void onLoad() {
        // Ends both the pull-down and the load-more animations; each result branch that changes
        // the list, and the error branch, call it.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
        // Label logic: the first call shows today's date, a later call on the same day shows a
        // fixed text instead, and data is then set to today. For example, "" gives today's date,
        // and a second call that day sees data equal to today and swaps in the fixed text.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else {
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onRefresh() {
        // Reloads from scratch: it enables load-more, empties the rows, resets the page to 1 and
        // fetches the detail again. The success branches in onLoadComplete also use it.
        mXListView.setPullLoadEnable(true);
        mDataList.clear();
        curPage = 1;
        getDataList();
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) data;
            onLoad();
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof GrowDetailModel) {
            GrowDetailModel model = (GrowDetailModel) data;
            this.model = model.getData();
            // Rows are replaced only when the server sent at least one comment; otherwise
            // mDataList keeps its rows, which onRefresh has already cleared on the reload paths.
            if (this.model.getComment().size() > 0) {
                mDataList.clear();
                mDataList.addAll(this.model.getComment());
            }
            onLoad();
            mAdapter.refreshData(this.model, mDataList);
        } else if (data instanceof DelGrowModel) {
            isOper = true;
            // The result lets the caller know this screen changed something before it closes.
            setResult(RESULT_OK, new Intent().putExtra("from", "growdetail"));
            DelGrowModel model = (DelGrowModel) data;
            Snackbar.make(mTitle, "删除成功，一秒后退出该界面", Snackbar.LENGTH_SHORT).show();
            // Waits one second on a background thread so the snackbar can be read, then calls
            // finish from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (data instanceof DelcomGrowModel) {
            isOper = true;
            setResult(RESULT_OK, new Intent().putExtra("from", "growdetail"));
            Snackbar.make(mTitle, "删除成功！", Snackbar.LENGTH_SHORT).show();
            DelcomGrowModel model = (DelcomGrowModel) data;
            // The stored position is one more than the row's index in mDataList; for example,
            // position 3 removes mDataList[2].
            if (posion != -1) {
                mDataList.remove(posion - 1);
            }
            mAdapter.refreshData(this.model, mDataList);
        } else if (data instanceof HttpSuccessModel) {
            // Any plain success result, such as a praise, reloads the whole detail so the counts
            // and rows match the server.
            HttpSuccessModel model = (HttpSuccessModel) data;
            onRefresh();
        } else if (data instanceof HttpSuccessReplyModel) {
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object data, Class error) {
        dismissLoading();
    }

    @Override
    public void onOper(final String id, int type, int operType) {
        // Operation codes: 101 praises the record, 102 focuses the comment box and opens the
        // keyboard, and 112 asks for confirmation and then deletes the record. Any other code is
        // only stored.
        this.operType = operType;
        switch (operType) {
            case 101:
                praiseGrow(id);
                break;
            case 102:
                mComment_et.requestFocus();
                Utils.openInputPad(this);
                break;
            case 112:
                showPrompt("提示", "你确定删除这条成长记录吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int position, Object object) {
                        // Button index 0 is the confirm choice; any other button only closes the
                        // dialog.
                        if (position == 0) {
                            delgrow(id);
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onComment(String id, String receipt_id, String receipt_name, String curr_id, int type, String group_id) {
        mComment_et.requestFocus();
        emojiconMenuContainer.setVisibility(View.GONE);
        Utils.openInputPad((Activity) mContext);
        this.reply_to_account_id = receipt_id;
        this.groupid = group_id;
        if (!TextUtils.isEmpty(receipt_id)) {
            mComment_et.setHint("回复 " + receipt_name + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
    }

    @Override
    public void delComment(final String id, int position, final int commentPosition) {
        showPrompt("提示", "你确定删除这条评论吗?", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int position, Object object) {
                if (position == 0) {
                    posion = commentPosition;
                    delComment(id);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void delCommunity(String id, HomeCommunityListModel.DataEntity model, Boolean isDel, String relationShip) {
    }

    @Override
    protected void onDestroy() {
        // The adapter's player, if any, is stopped and released only while music is playing.
        if (audioManager.isMusicActive() && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
            mAdapter.setPlayer(null);
        }
        super.onDestroy();
    }

    private void initBottomPopWindow(Boolean isDel) {
        // The menu view and popup are made new on each call; mPopupWindow and bottomPopWindowView
        // are replaced, and the caller shows the new popup.
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView mTitleTv = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView mBtn1Tv = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView mBtn2Tv = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView mBtn3Tv = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView mCancelTv = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        mTitleTv.setVisibility(View.GONE);
        mBtn1Tv.setText("分享");
        mBtn1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share builds a fresh share window for the record's share URL and routes its
                // outcome to this activity's platform callbacks, then closes the menu.
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(GrowDetailActivity.this);
                share.setPlatformActionListener(GrowDetailActivity.this);
                ShareModel shareModel = new ShareModel();
                shareModel.setUrl(model.getShare_url());
                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mPopupWindow.dismiss();
            }
        });
        if (isDel) {
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("删除");
        } else {
            mBtn2Tv.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden. When tapped, it sends the delete
        // request with no confirmation dialog, unlike operation code 112.
        mBtn2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delgrow(model.getId());
                mPopupWindow.dismiss();
            }
        });
        mBtn3Tv.setVisibility(View.GONE);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // what = 1 is the only value handleMessage reports as a failure.
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }

        if (share != null) {
            share.dismiss();
        }
        return false;
    }
}
