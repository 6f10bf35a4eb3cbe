/*
 * Shows the user's mailbox as a paged, pull-to-refresh list, lets the user delete letters and
 * reply to them through a bottom comment bar with an emoji panel, and can filter the list by a
 * chosen date. Every fetch goes through HomeMailPresenter with curPage and timeStr, and each
 * answer comes back to onLoadComplete, which merges pages into mDataList, redraws the adapter and
 * caches page one per account. A success or add answer triggers onRefresh, so the list is then
 * reloaded from page one. onResume resets paging and the date filter and fetches again, so the
 * list reloads on every return to the screen.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeMailAddModel;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeMailPresenter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives list pull events, presenter results, row actions from the adapter and emoji panel
 * clicks; all of them share the paging fields below.
 */
public class HomeMailActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeMailAdapter.OperCallBack, FaceFragment.OnEmojiClickListener {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_xListView)
    XListView mXListView;

    @BindView(R.id.id_rightText)
    TextView mRightText;

    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;

    /**
     * Built over mDataList; refreshData is always handed that same list after it changes.
     */
    private HomeMailAdapter mAdapter;

    private Context mContext;

    private HomeMailPresenter mPresenter;
    private UserInfoModel user;
    /**
     * Holds every loaded page in order; page one replaces its contents, later pages append.
     */
    private List<HomeMailListModel.DataEntity> mDataList = new ArrayList<HomeMailListModel.DataEntity>();
    /**
     * One-based page number sent to the presenter; onLoadMore advances it before the request and a
     * failed load-more rolls it back.
     */
    private int curPage = 1;
    /**
     * True only while a load-more request is pending, so an error knows whether to undo the page
     * increment.
     */
    private boolean isLoadMore = false;

    /**
     * Date filter sent with each request; empty until a date is picked, and onResume clears it
     * again.
     */
    private String timeStr = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Remembers the last refresh-time label state for onLoadMore.
     */
    String data = "";
    /**
     * Copied from the adapter in onOper; only a non-zero value leads to the delete prompt.
     */
    private int oldOper = 0;
    private int operPosition = 0;

    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;

    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mail_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The loaded user supplies the token for every request and the account that keys the list
        // cache, so later calls assume it is present.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeMailPresenter(this);
        init();
        // Opening the screen clears the mailbox reminder count held by the application.
        LebaosApplication.getHomeRemindModel().setMailbox(0);
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mTitle.setText("园长信箱");
        mRightImage.setImageDrawable(this.getResources().getDrawable(R.drawable.home_mail_add_icon));

        mAdapter = new HomeMailAdapter(this, mDataList, this);
        mXListView.setAdapter(mAdapter);

        // Loading more stays off until a full page arrives in onLoadComplete.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));

        // Cached first page for this account, shown at once, before the network answer that
        // onResume requests.
        HomeMailListModel homeMailListModel = (HomeMailListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.MAIL_URL + user.getData().getAccount());
        if (homeMailListModel != null && homeMailListModel.getData().size() > 0) {
            mDataList.clear();
            mDataList.addAll(homeMailListModel.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }

        FaceFragment faceFragment = FaceFragment.Instance();
        // The emoji panel is added into its container once here; later code only toggles the
        // container's visibility.
        this.getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();


    }

    /**
     * Works on the end of the text, not at the cursor. A trailing "]" marks an emoji token, so
     * "hi[x]" loses "[x]" in one step. A "]" with no "[" before it, or with another "]" after
     * that "[", or any other last character, falls back to a single DEL key press.
     */
    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1 || text.indexOf("]", index) != text.length() - 1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);

                // After either deletion path the remaining text is re-rendered so emoji tokens
                // still show as images.
                displayTextView();
                return;
            }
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
        if (emoji == null) {
            return;
        }
        // Inserts at the cursor; getSelectionStart is negative when the field has no selection,
        // and then the token is appended at the end.
        int index = mComment_et.getSelectionStart();
        Editable edit = mComment_et.getEditableText();
        if (index < 0) {
            edit.append(emoji.getContent());
        } else {
            edit.insert(index, emoji.getContent());
        }
    }

    private void displayTextView() {
        try {
            // Rebuilds the field's text with emoji tokens drawn as images; an IOException is only
            // printed.
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getDataList() {
        // Page and date go as strings; an empty timeStr is sent as it is.
        mPresenter.getMailList(mContext, user.getData().getToken(), String.valueOf(curPage), timeStr);
    }

    public void delMail(String id) {
        // The loading indicator is closed in onLoadComplete when the presenter answers.
        showLoading();
        mPresenter.delMail(mContext, user.getData().getToken(), id);
    }

    public void addReply(String gid, String content) {
        showLoading();
        mPresenter.addReply(mContext, user.getData().getToken(), user.getData().getId(), gid, content);
    }

    private void deleteComment(String id) {
        // Unlike delMail and addReply, no loading indicator is shown here.
        mPresenter.delComment(mContext, user.getData().getToken(), id);
    }

    @Override
    protected void onResume() {
        // Resets the date label to today and drops the date filter, then reloads page one; the
        // list is not cleared first, so old rows stay until the answer replaces them.
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        timeStr = "";
        curPage = 1;
        getDataList();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightImage, R.id.id_time_lin, R.id.id_comment_et, R.id.id_emoji_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightImage:
                Intent addMail = new Intent(mContext, HomeMailAddActivity.class);
                // onActivityResult reloads on any RESULT_OK, whatever the request code.
                startActivityForResult(addMail, 1001);

                break;
            case R.id.id_comment_et:
                // Tapping the text field hides the emoji panel so it and the keyboard do not show
                // together.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;

            case R.id.id_emoji_view:
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);

                } else {
                    // The keyboard is closed before the panel opens so the two do not overlap.
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_time_lin:
                DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(
                        HomeMailActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, String time1, String time2) {
                                // Builds the label from the picker's year, month and day strings:
                                // their unit characters become "-", "-" and a space, with month
                                // and day zero-filled; the same string becomes the filter and
                                // onRefresh reloads page one.
                                mTimeTv.setText(time.replace("年", "-") + CommonUtil.zeroFill(time1).replace("月", "-") + CommonUtil.zeroFill(time2).replace("日", " "));
                                timeStr = time.replace("年", "-") + CommonUtil.zeroFill(time1).replace("月", "-") + CommonUtil.zeroFill(time2).replace("日", " ");
                                onRefresh();
                            }

                            @Override
                            public void getHourMinute(String time, String time1) {

                            }

                            @Override
                            public void getMonthTime(String time, String time1) {

                            }

                            @Override
                            public void getMinuteTime(String time, String time1, String time2, String time3, String time4) {

                            }
                        });
                dateChooseDialog.setTimePickerGone(2);
                dateChooseDialog.setDateDialogTitle("选择时间");
                dateChooseDialog.showDateChooseDialog();
                break;
        }
    }

    /**
     * Ends both the refresh and load-more animations, whichever is running; called on every
     * answer.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onLoadComplete steps it back if the request
        // fails with a non-404 error.
        isLoadMore = true;
        curPage++;
        getDataList();

        // First call shows today's date and stores it; any later call on the same day finds data
        // equal to today and shows the fixed label instead, and the reset below keeps that check
        // repeating.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }

        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        curPage = 1;
        // The list is emptied and the adapter redrawn now, before the answer arrives.
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();
    }

    @Override
    public void onLoadComplete(Object model) {
        dismissLoading();
        if (model instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) model;
            // A 404 answer is taken as no more mail: on page one the list and the cached copy are
            // cleared, and on any page loading more is switched off.
            if (error.getState().equals("404")) {
                if (curPage == 1) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                    CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), null);
                }
                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                // Other errors undo the page increment of a load-more so the next pull asks for
                // the same page again, then show the server message.
                if (isLoadMore && curPage > 1) {
                    curPage--;
                }
                isLoadMore = false;
                onLoad();
                Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (model instanceof HomeMailListModel) {
            HomeMailListModel homeMailListModel = (HomeMailListModel) model;
            isLoadMore = false;
            // Page one replaces the list and later pages append; a second page of 10 entries after
            // a first of 10 gives 20 rows.
            if (curPage == 1) {
                mDataList.clear();
            }
            if (homeMailListModel.getData().size() > 0) {
                mDataList.addAll(homeMailListModel.getData());
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // A page with fewer than 10 entries is taken as the last, so pull-to-load is turned
            // off; exactly 10 keeps it on, and an empty next page then ends it.
            if (homeMailListModel.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            if (curPage == 1) {
                // Only page one is cached, so init can show the first page on the next open.
                CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), homeMailListModel);
            }

        } else if (model instanceof HttpSuccessModel) {
            HttpSuccessModel m = (HttpSuccessModel) model;
            // Reloads from page one, clearing the list first through onRefresh.
            onRefresh();
        } else if (model instanceof HomeMailAddModel) {
            HomeMailAddModel m = (HomeMailAddModel) model;
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object model, Class clazz) {
        // Answers routed here only close the loading indicator.
        dismissLoading();

    }


    @Override
    public void onOper(final String gid, int operPosition, int oldOper) {

        // The adapter's values are kept in fields; only oldOper decides whether the delete prompt
        // appears.
        this.oldOper = oldOper;
        this.operPosition = operPosition;

        if (this.oldOper != 0) {
            showPrompt("提示", "你确定删除这条信件吗?", new CZDialogBaseBuilder.OnBtnClickListen() {

                @Override
                public void onBtnClick(Dialog dialog, int btn, Object data) {
                    // Button 0 confirms; the dialog closes for any button.
                    if (btn == 0) {
                        delMail(gid);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void comment(int position, final String id) {
        idCommentLin.setVisibility(View.VISIBLE);
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            emojiconMenuContainer.setVisibility(View.GONE);
            mComment_et.setHint("说点什么吧...");
            // A new listener replaces the previous one on every call, so send always replies to
            // the row tapped most recently.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = mComment_et.getText().toString().trim();
                    // Whitespace-only text counts as empty after trim and nothing is sent.
                    if (!TextUtils.isEmpty(content)) {
                        addReply(id, content);
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeMailActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public void delComment(String id) {
        deleteComment(id);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down outside the comment bar closes the keyboard and hides the bar; the event
        // is still passed to super, so the touched view handles it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isInRangeOfView = CommonUtil.inRangeOfView(idCommentLin, ev);
            if (!isInRangeOfView) {
                Utils.closeInputPad(this);
                idCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads page one; timeStr is kept, so a chosen date filter still applies.
        if (resultCode == RESULT_OK) {
            mDataList.clear();
            mAdapter.refreshData(mDataList);
            curPage = 1;
            getDataList();
        }
    }
}
