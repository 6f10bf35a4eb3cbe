/*
 * Shows a paged list of parent–child homework fetched through HomeCoursePresenter, and switches
 * between list types 0 and 1 from two tab clicks, with pull-to-refresh and load-more from the
 * XListView. Every presenter result comes back through onLoadComplete, which acts on the result's
 * class: error model, success after a delete, list page, or add-homework result. The adapter calls
 * back into onOper and comment to edit, delete or reply; edits come back through onActivityResult
 * under request code 1001. The callbacks share curPage, type, oldper and mDataList, and onRefresh
 * resets paging before each fresh fetch.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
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

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeAddHomeworkModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three listener interfaces so the list view, the presenter and the adapter all report
 * back to this one activity.
 */
public class HomeHomeworkOldActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener,
        HomeHomeworkAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_no_read_text)
    TextView mNoReadText;
    @BindView(R.id.id_read_text)
    TextView mReadText;
    @BindView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @BindView(R.id.id_no_read_view)
    View mNoReadView;
    @BindView(R.id.id_read_view)
    View mReadView;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    @BindView(R.id.id_xListView)
    XListView mXListView;

    /**
     * Backing list shared with the adapter; it is cleared on refresh and on page-1 responses, and
     * later pages are appended to it.
     */
    private List<HomeWorkListModel.DataBean> mDataList = new ArrayList<>();
    private HomeHomeworkAdapter mAdapter;
    /**
     * onRefresh is the only place that resets this to 1; onLoadMore raises it before each request.
     */
    private int curPage = 1;//当前请求页数
    /**
     * Sent as a string in each list request; it also decides whether a response updates the unread
     * count label.
     */
    private int type = 0;   //0未读列表 1已读列表
    private UserInfoModel user;
    private HomeCoursePresenter mPresenter;//加载数据
    /**
     * Last count parsed from a type-0 list response, read again when a delete succeeds.
     */
    private int NoHandWorkNum = 0;
    /**
     * Refresh-time label: empty before the first refresh, afterwards the date TimeUtils gives for
     * today.
     */
    String data = "";
    private Context mContext;
    private int operPosion = -1;
    /**
     * Last adapter operation code (108 delete, 102 comment); onLoadComplete acts on a success
     * model only when it is 108.
     */
    private int oldper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_homework_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Its token is sent with every presenter request.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // Kept so onDestroy can check whether music is playing before stopping the adapter's
        // player.
        audioManager = (AudioManager) this.mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mPresenter = new HomeCoursePresenter(this);
        // init only sets up the list; the first fetch comes from onResume.
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("亲子任务");
        mAdapter = new HomeHomeworkAdapter(this, mDataList, this);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off until a response carries a full page.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
    }

    //获取亲子作业列表
    private void getDataList() {
        mPresenter.getHomeworkList(mContext, user.getData().getToken(), String.valueOf(curPage), type + "");
    }

    //删除亲子作业回复
    private void delHand(String hand_id) {
        // Paired with dismissLoading, which onLoadComplete calls first for every result.
        showLoading();
        mPresenter.delHand(mContext, user.getData().getToken(), hand_id);
    }

    //删除作业评论
    private void deleteComment(String comment_id) {
        // No loading indicator here, unlike delHand.
        mPresenter.delComment(mContext, user.getData().getToken(), comment_id);
    }

    protected void onResume() {
        super.onResume();
        // Refetches page 1 whenever the activity comes back to the foreground, the first start
        // included.
        onRefresh();
        MobclickAgent.onResume(this);
    }

    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_no_read_lin: //未读
                // Highlights the unread tab; the right layout is shown only while this tab is
                // active.
                mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
                mReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#4e9eff"));
                mNoReadView.setVisibility(View.VISIBLE);
                mReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.VISIBLE);
                type = 0;
                // Switching tab resets paging and clears the list before fetching the other type.
                onRefresh();
                break;
            case R.id.id_read_lin: //已读
                mReadText.setTextColor(Color.parseColor("#4e9eff"));
                mNoReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#464646"));
                mReadView.setVisibility(View.VISIBLE);
                mNoReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.INVISIBLE);
                type = 1;
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more spinner, whichever was running.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    public void onLoadMore() {
        curPage++;
        getDataList();

    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Cleared before the page-1 request; the adapter sees the change at its next refreshData.
        mDataList.clear();
        getDataList();
        // First refresh shows today's date; a later refresh on the same day shows the fixed
        // just-now text; a refresh on a later day shows the stored earlier date. In every case
        // data is then set to today for the next call.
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
    public void onLoadComplete(Object result) {
        dismissLoading();
        if (result instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel msg = (HttpErrorModel) result;
            // State 404 shows the server message. State 40015 is handled as an empty result: on
            // type 0 the count becomes 0, and on page 1 the list is emptied. Load-more is then
            // turned off for every error.
            if (msg.getState().equals("404")) {
                Snackbar.make(mTitle, msg.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else if (msg.getState().equals("40015")) {
                if (type == 0) {
                    mNoReadNum.setText("0");
                }
                if (curPage == 1) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                }
            }
            mXListView.setPullLoadEnable(false);
        } else if (result instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) result;
            // Only a success that follows a delete is acted on: the label becomes NoHandWorkNum +
            // 1 (4 shows 5), a message is shown and page 1 is fetched again.
            if (oldper == 108) {
                mNoReadNum.setText(NoHandWorkNum + 1 + "");
                Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                onRefresh();
            }
        } else if (result instanceof HomeWorkListModel) {
            HomeWorkListModel model = (HomeWorkListModel) result;
            if (type == 0) {
                // Integer.parseInt throws NumberFormatException if the count string is not a plain
                // integer.
                NoHandWorkNum = Integer.parseInt(model.getCnt());
                mNoReadNum.setText(model.getCnt());
            }
            if (curPage == 1) {
                mDataList.clear();
            }
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // A page is taken to hold 10 items: fewer than 10 turns load-more off; exactly 10
            // keeps it on, and an empty next page then turns it off.
            if (model.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
        } else if (result instanceof HomeAddHomeworkModel) {
            // A successful add refetches page 1.
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object result, Class cls) {
        // Only clears the loading indicator; the result and class are ignored.
        dismissLoading();

    }

    @Override
    public void onOper(int posion, int oper) {
        switch (oper) {
            // Passes the selected item's fields to the add screen under request code 1001, so
            // onActivityResult refreshes when it returns RESULT_OK. The piclist cast throws
            // ClassCastException unless the list's class implements Serializable.
            case 107:   //重新编辑
                operPosion = posion;
                startActivityForResult(new Intent(mContext,
                        HomeHomeworkAddActivity.class)
                        .putExtra("user_name", mDataList.get(posion).getTeacher_name())
                        .putExtra("user_pic", mDataList.get(posion).getTeacher_pic())
                        .putExtra("time", mDataList.get(posion).getAdd_time())
                        .putExtra("homework_id", mDataList.get(posion).getId())
                        .putExtra("titleStr", mDataList.get(posion).getTitle())
                        .putExtra("contentStr", mDataList.get(posion).getContent())
                        .putExtra("addType", mDataList.get(posion).getFrom())
                        .putExtra("piclist", (Serializable) mDataList.get(posion).getPiclist()), 1001);
                break;
            case 108:  //删除作业
                operPosion = posion;
                oldper = 108;
                // The listener's type parameter shadows the activity's type field; deletion runs
                // only for button type 0, and the id sent is the item's reply id.
                showPrompt("提示", "你确定要删除这条作业信息吗?", new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int type, Object data) {
                        if (type == 0) {
                            delHand(mDataList.get(posion).getReplay().getId());
                        }
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void comment(int operPosition, String homework_id, String homework_hand_id, String reply_to_account_id, String replyer_to_type, String reply_to_account_name) {
        // Stores the reply target and shows the comment bar. The send listener is replaced on each
        // call and captures this call's ids, so a send always goes to the most recent target.
        this.operPosition = operPosition;
        oldper = 102;
        idCommentLin.setVisibility(View.VISIBLE);
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);   //打开软键盘
            // A non-empty reply account id turns the hint into a reply to that name; otherwise the
            // general prompt is shown.
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = mComment_et.getText().toString().trim();
                    // Empty or whitespace-only input shows a snackbar; otherwise the comment is
                    // sent, the field cleared and the bar hidden without waiting for the result.
                    if (!TextUtils.isEmpty(content)) {
                        mPresenter.addcomment(HomeHomeworkOldActivity.this, user.getData().getToken(), homework_id, homework_hand_id, content, reply_to_account_id, replyer_to_type);
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeHomeworkOldActivity.this);   //关闭软键盘
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    private String reply_to_account_name = "";
    private String reply_to_account_id = "";

    @Override
    public void delComment(String comment_id) {
        // Delegates to deleteComment, which sends the request without a loading indicator.
        deleteComment(comment_id);
    }

    private int operPosition = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the comment bar closes the keyboard and hides the bar; the event is
        // still passed on so the touched view handles it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                idCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the edit screen (1001) refreshes the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001)  //刷新作业
            {
                onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            // The adapter's player, if it made one, is stopped only when music is playing at the
            // time of destruction.
            if (audioManager.isMusicActive() && mAdapter.getPlayer() != null)
                mAdapter.getPlayer().stop();
        }
    }

    private AudioManager audioManager;

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the analytics call in onResume.
        MobclickAgent.onPause(this);
    }
}
