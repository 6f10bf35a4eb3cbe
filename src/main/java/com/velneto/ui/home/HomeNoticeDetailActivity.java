/*
 * Shows one park notice passed in the launching intent under "model", with its read-by users and
 * its comments in a single list, and lets the user share it, like it, comment on it, delete
 * comments and confirm it. Each user action goes to HomeNoticePresenter, and every reply comes
 * back through onLoadComplete. That method tells actions apart by the type of the reply and by
 * oldOper, the code of the last action started. Loading is chained: the read list triggers
 * upReadNum, a comment list triggers readBatch, and a success reply with no matching action
 * reloads the comments. The bottom bar swaps between the count icons and a submit button as
 * touches land on or off the comment box.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeNoticePresenter;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter callback for confirm and delete, the share SDK result listener, and
 * Handler.Callback so that share results are handled on the main thread.
 */
public class HomeNoticeDetailActivity extends BaseActivity implements
        ILoadPVListener, HomeNoticeDetailCommentAdapter.OperCallBack, PlatformActionListener, Handler.Callback {


    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_comment_list)
    ListView mCommentList;
    @BindView(R.id.id_comment_et)
    EditText mCommentEt;
    @BindView(R.id.id_right_layout)
    LinearLayout mBottomRight;
    @BindView(R.id.id_submit_comment)
    TextView mSubmitComment;
    @BindView(R.id.id_comment_num)
    TextView mCommentNum;
    @BindView(R.id.id_praise_icon)
    ImageView mPraiseIcon;
    @BindView(R.id.id_praise_num)
    TextView mPraiseNum;
    @BindView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;


    private LebaosDialog lebaosDialog;

    /**
     * Created when the field is initialised, with this activity as its listener, so every
     * presenter reply lands in onLoadComplete.
     */
    private HomeNoticePresenter mPresenter = new HomeNoticePresenter(this);
    // 已读列表
    private HomeNoticeDetailReadListModel mReadDataList = new HomeNoticeDetailReadListModel();
    // 评论列表
    private List<HomeNoticeDetailCommentListModel.Data> mDataCommentList = new ArrayList<>();

    private Context mContext = this;

    private HomeNoticeDetailCommentAdapter homeNoticeDetailCommentAdapter;
    // 上一次操作：101 点赞，102 评论，103 删除评论，110 确认
    private int oldOper = 0;
    /**
     * Read in onCreate; init uses its token and id to report the notice as read.
     */
    private UserInfoModel user;
    /**
     * Built anew on each share tap and dismissed from handleMessage; it stays null until the first
     * share.
     */
    private SharePopupWindow share;

    /**
     * Notice taken from the intent; its like flag and comment count are updated locally after
     * successful actions, so the screen matches without a reload.
     */
    private HomeNoticeListModel.DataEntity mDataModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_detail_activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        processBundle();
        // processBundle calls finish when the extra is missing, but finish does not end onCreate,
        // so this return keeps init and initAdapter from using a null model.
        if (mDataModel == null) {
            return;
        }
        init();
        initAdapter();
    }


    private void processBundle() {
        mDataModel = (HomeNoticeListModel.DataEntity) getIntent()
                .getSerializableExtra("model");
        if (mDataModel == null) {
            finish();
        } else {
            // Starts the read-list request; its reply arrives in onLoadComplete and chains on to
            // upReadNum.
            getNoticereadlist();
            mCommentNum.setText(mDataModel.getComment_num() + "");
            mPraiseNum.setText(mDataModel.getPraise_num() + "");
            // An isPraise of 1 means the notice is already liked and selects the filled icon; any
            // other value shows the empty icon.
            if (mDataModel.getIsPraise() == 1){
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
            } else {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
            }
        }
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setBackgroundResource(R.drawable.lebaos_detail_share_btn);
        mTitle.setText("园区通知");

        // Is_read is compared as a string; only "0" causes the notice to be reported as read, with
        // the stored user's token and id.
        if ("0".equals(mDataModel.getIs_read())) {
            mPresenter.addNoticeState(mContext, user.getData().getToken(), mDataModel.getId(), user.getData().getId());
        }
    }


    public void getNoticereadlist() {
        mPresenter.getNoticereadlist(mContext, mDataModel.getId());
    }

    /**
     * 通知确认
     */
    public void addConfirm() {
        // Set before the request so that its success reply is handled as a confirmation.
        oldOper = 110;
        mPresenter.addConfirm(mContext, mDataModel.getId());
    }

    /**
     * 查看评论列表
     */
    public void getNoticeCommentList() {
        mPresenter.getNoticeCommentList(mContext, mDataModel.getId());
    }

    /**
     * 添加评论
     */
    public void addNoticeComment(String content) {
        // The loading view is dismissed at the top of onLoadComplete.
        showLoading();
        oldOper = 102;
        mPresenter.addNoticeComment(mContext, mDataModel.getId(), content);
    }

    /**
     * 添加点赞
     */
    private void addNoticePraise() {
        // The click handler sets oldOper to 101 before this runs.
        showLoading();
        mPresenter.addNoticePraise(mContext, mDataModel.getId());
    }

    public void readBatch() {
        mPresenter.readBatch(mContext, mDataModel.getId());
    }

    public void upReadNum() {
        mPresenter.upReadNum(mContext, mDataModel.getId());
    }


    /**
     * 删除评论
     */

    public void delComment(String commentId) {
        // Marks the pending action as a delete, so a 404 or success reply is handled accordingly.
        oldOper = 103;
        mPresenter.deleteComment(mContext, commentId);
    }


    /**
     * The adapter receives the comment list, notice and read list at construction; later data is
     * passed in through refreshData, because these fields are reassigned to new objects.
     */
    public void initAdapter() {
        homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(
                mContext, mDataCommentList, mDataModel, mReadDataList, this);
        mCommentList.setAdapter(homeNoticeDetailCommentAdapter);
        homeNoticeDetailCommentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_submit_comment, R.id.id_praise_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Initialises the SDK, builds a popup with this activity as its result listener,
                // fills it with only the notice's share URL, and shows it at bottom centre.
                ShareSDK.initSDK(this);
                share = new SharePopupWindow(this);
                share.setPlatformActionListener(this);
                ShareModel shareModel = new ShareModel();

                shareModel.setUrl(mDataModel.getShare_url());

                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) this.findViewById(R.id.id_rightLay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.id_submit_comment:
                // The text is read before the field is cleared below; the bar then returns to the
                // count view.
                addNoticeComment(mCommentEt.getText().toString());
                Utils.closeInputPad(this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");

                break;
            case R.id.id_praise_icon:
                // Marks the action as a like; a second like is refused locally with a snackbar and
                // sends no request.
                oldOper = 101;
                if (mDataModel.getIsPraise() == 1){
                    Snackbar.make(mTitle, "您已经点过赞了",Snackbar.LENGTH_SHORT).show();
                } else {
                    addNoticePraise();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Left empty; every reply arrives through the one-argument form.
     */
    @Override
    public void onLoadComplete(Object data,
                               Class type) {

    }

    @Override
    public void onLoadComplete(Object data) {

        // Runs for every reply, including replies to requests that did not call showLoading.
        dismissLoading();

        if (data instanceof HttpErrorModel) { // 返回的链接错误数据
            // Only an error whose state is "404" is acted on; after a delete it empties the
            // comment list, and in every 404 case readBatch is requested.
            if (((HttpErrorModel) data).getState().equals("404")) {
                if (oldOper == 103) {
                    mDataCommentList.clear();
                    homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                }
                readBatch();
            }
        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) data;
            // On a like success the screen shows praise_num + 1, so 4 becomes 5, and isPraise is
            // set so later taps are refused; praise_num in the model stays unchanged.
            if (oldOper == 101) {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                mPraiseNum.setText((mDataModel.getPraise_num() + 1)+"");
                mDataModel.setIsPraise(1);

            } else if (oldOper == 102) { // 添加评论成功
                // The shown count and the stored count both rise by one, so 2 becomes 3, and then
                // the list is reloaded.
                mCommentNum.setText((mDataModel.getComment_num() + 1)+"");
                mDataModel.setComment_num(mDataModel.getComment_num() + 1);
                getNoticeCommentList();
            } else if (oldOper == 110) { // 添加确认成功
                mDataModel.setIf_confirm(1);
                homeNoticeDetailCommentAdapter.refreshData(mDataModel);
            } else if (oldOper == 103) { // 删除评论成功
                // The count falls by one in both places, so 3 becomes 2, before the list is
                // reloaded.
                mCommentNum.setText((mDataModel.getComment_num() - 1)+"");
                mDataModel.setComment_num(mDataModel.getComment_num() - 1);
                getNoticeCommentList();
            } else {
                // Any other oldOper, including 0 before the first action, reloads the comment
                // list.
                getNoticeCommentList();
            }
        } else if (data instanceof HomeNoticeDetailReadListModel) {
            // 已读用户列表
            mReadDataList = (HomeNoticeDetailReadListModel) data;
            // The read list is replaced and handed to the adapter, and then the read count is
            // updated.
            homeNoticeDetailCommentAdapter.refreshData(mReadDataList);
            upReadNum();
        } else if (data instanceof HomeNoticeDetailCommentListModel) { // 评论列表
            HomeNoticeDetailCommentListModel model = (HomeNoticeDetailCommentListModel) data;
            // An empty comment list leaves the existing rows untouched; readBatch is sent either
            // way.
            if (model.getData().size() > 0) {
                mDataCommentList = model.getData();
                homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                // After a new comment, the selection moves to position size, past the last comment
                // row, to bring the newest comment into view.
                if (oldOper == 102) {
                    // 评论完成以后将listview移至最底部
                    mCommentList.setSelection(model.getData().size());
                }
            }
            readBatch();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event always continues to super, so normal touch
        // handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch outside the bottom bar hides the keyboard, restores the counts, hides submit
            // and discards the typed text. A touch on the comment box shows submit in place of the
            // counts. Other touches inside the bar change nothing.
            if (!CommonUtil.inRangeOfView(mBottomLin, ev)) {
                Utils.closeInputPad(this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");

            } else if (CommonUtil.inRangeOfView(mCommentEt, ev)) {
                mBottomRight.setVisibility(View.GONE);
                mSubmitComment.setVisibility(View.VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Asks before confirming; No only closes the dialog.
     */
    private void dialog(final ImageView mConfirmIv) {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_confirm_notice));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes sends the confirm request and marks the icon and the adapter as confirmed at
                // once, without waiting for the reply.
                addConfirm();
                lebaosDialog.dismiss();
                mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
                homeNoticeDetailCommentAdapter.setConfirm(true);
            }
        });

    }

    @Override
    public void onConfirm(ImageView mConfirmIv) {
        // Called by a list row's confirm icon, which the dialog updates on Yes.
        dialog(mConfirmIv);
    }

    @Override
    public void deleteComment(String commentId) {
        delComment(commentId);
    }

    /**
     * Only arg1 and arg2 are set, so what stays 0 and handleMessage just closes the share popup.
     */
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
        Message msg = new Message();
        // A what of 1 makes handleMessage show a failure snackbar before it closes the popup.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Runs on the main thread through UIHandler; it returns false, so the message is not marked as
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败",Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
