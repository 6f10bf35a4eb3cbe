/*
 * Shows a paged list of homework entries of one type inside HomeHomeworkActivity, and lets the
 * user comment on entries and delete them. init reads the type argument and the stored user, then
 * asks HomeCoursePresenter for page 1. Presenter answers come back through onLoadComplete, which
 * tells them apart by their result class. Pull-to-refresh sets curPage to 1 and load-more
 * increments it, so curPage must still match the page requested when the list answer arrives. The
 * adapter reports user actions through mCallBack, which stores the action code in oldper so that a
 * later success result can be matched to a delete.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseFragment;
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
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHomeworkFragment extends BaseFragment implements ILoadPVListener, XListView.IXListViewListener {
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_emoji_view)
    ImageView mEmojiView;
    @BindView(R.id.id_comment_et)
    EditText mCommentEt;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout mEmojiconMenuContainer;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    private HomeHomeworkActivity mActivity;
    private View mView;
    private HomeHomeworkAdapter mAdapter;
    private List<HomeWorkListModel.DataBean> mDataList = new ArrayList<>();
    private HomeCoursePresenter mPresenter;
    /**
     * Text shown as the refresh time. It starts as the initial label, and after the first refresh
     * it holds today's date from TimeUtils.
     */
    private String data = "刚刚";
    /**
     * Page number sent to the presenter; while it is 1, a list answer replaces mDataList instead
     * of appending to it.
     */
    private int curPage = 1;
    /**
     * List type taken from the fragment arguments; only type 0 updates the activity's count.
     */
    private int type = 0;
    private UserInfoModel user;
    /**
     * Action code of the last adapter operation (102, 107 or 108), checked when an
     * HttpSuccessModel arrives.
     */
    private int oldper;
    /**
     * Count parsed from the last type-0 list answer; it stays 0 for other types.
     */
    private int NoHandWorkNum = 0;
    private AudioManager audioManager;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (HomeHomeworkActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent; ButterKnife then fills the @BindView fields, which init and
        // every later method rely on.
        mView = inflater.inflate(R.layout.home_homework_fragment_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it needs both the attached activity and the bound views, and both
        // exist by this point.
        init();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    private void init() {
        // getArguments must not be null; a missing key gives type 0.
        type = getArguments().getInt("type", 0);
        // Loaded once; every request below takes its token from user.getData().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        audioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mPresenter = new HomeCoursePresenter(this);
        mAdapter = new HomeHomeworkAdapter(mActivity, mDataList, mCallBack);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off until a list answer brings a full page of 10 items.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // First request: curPage is 1 here, so its answer clears mDataList before filling it.
        getDataList();
    }

    private void getDataList() {
        // Page and type are sent as strings; the answer arrives in onLoadComplete as a
        // HomeWorkListModel.
        mPresenter.getHomeworkList(mActivity, user.getData().getToken(), String.valueOf(curPage), type + "");
    }

    private void delHand(String replyer_id) {
        // The loading indicator is hidden again at the start of onLoadComplete.
        showLoading();
        mPresenter.delHand(mActivity, user.getData().getToken(), replyer_id);
    }

    private void deleteComment(String replyer_id) {
        mPresenter.delComment(mActivity, user.getData().getToken(), replyer_id);
    }

    /**
     * Ends both the refresh and the load-more states so the list returns to idle after an answer.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadComplete(Object t) {
        dismissLoading();


        // Error branch: it stops the pull states, turns off load-more and redraws whatever
        // mDataList holds.
        if (t instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) t;
            if (errorModel.getState().equals("404")) {
                Snackbar.make(mXListView, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else if (errorModel.getState().equals("40015")) {
                // For state 40015, the activity's count is set to 0 when this is the type-0 list.
                if (type == 0) {
                    mActivity.setNoHandWorkNum(0);
                }
                if (curPage == 0) {
                    mDataList.clear();
                }
            }
            mXListView.setPullLoadEnable(false);
            mAdapter.refreshData(mDataList);
        } else if (t instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) t;
            // A success counts as a delete only when the last callback action was 108. It raises
            // the activity count by one, reloads the activity and refreshes this list from page 1.
            // Success results after other actions change nothing here.
            if (oldper == 108) {
                mActivity.setNoHandWorkNum(NoHandWorkNum + 1);
                mActivity.refreshData();
                Snackbar.make(mXListView, "删除成功", Snackbar.LENGTH_SHORT).show();
                onRefresh();
            }
        } else if (t instanceof HomeWorkListModel) {
            //getdatalist
            HomeWorkListModel workListModel = (HomeWorkListModel) t;
            if (type == 0) {
                // getCnt must be numeric, or parseInt throws NumberFormatException; the activity
                // receives the raw string.
                NoHandWorkNum = Integer.parseInt(workListModel.getCnt());
                mActivity.setNoHandWorkNum(workListModel.getCnt());
            }

            // Page 1 replaces the list, so two overlapping page-1 answers do not both append.
            // Later pages are appended.
            if (curPage == 1) {
                mDataList.clear();
            }
            if (workListModel.getData().size() > 0) {
                mDataList.addAll(workListModel.getData());
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // Example: a page of 10 items turns load-more on, while 7 items marks the last page
            // and turns it off.
            if (workListModel.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
        } else if (t instanceof HomeAddHomeworkModel) {
            // A homework-added answer reloads the list from page 1.
            onRefresh();
        }

    }

    @Override
    public void onLoadComplete(Object t, Class c) {
        // This typed variant only hides the loading indicator and updates nothing else.
        dismissLoading();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the adapter before requesting, so the first-page answer
        // refills it.
        curPage = 1;
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();
        // Label trace: the first refresh shows the initial label, then data becomes today's date.
        // A later refresh on the same day matches today, so the initial label is shown again. On a
        // later day, the stored older date is shown.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so the answer is appended because curPage is no longer 1.
        curPage++;
        getDataList();
    }

    /**
     * Fragment has no such callback, so this runs only when something calls it. A down touch
     * outside the comment bar closes the keyboard and hides the bar. It returns true for every
     * event.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, event)) {
                Utils.closeInputPad(mActivity);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Adapter callbacks; the anonymous class keeps the reply target and the position between
     * calls.
     */
    private HomeHomeworkAdapter.OperCallBack mCallBack = new HomeHomeworkAdapter.OperCallBack() {
        private String reply_to_account_name = "";
        private String reply_to_account_id = "";
        private int operPosition = 0;

        @Override
        public void comment(int position, final String homework_id, final String homework_hand_id,
                            final String reply_to_account_id, final String replyer_to_type, final String replyToAccountName) {

            // Code 102 is recorded, but the success handler acts only on 108.
            operPosition = position;
            oldper = 102;
            mCommentLin.setVisibility(View.VISIBLE);
            this.reply_to_account_name = replyToAccountName;
            this.reply_to_account_id = reply_to_account_id;
            if (mCommentEt != null && mAddcommentTv != null) {
                mCommentEt.requestFocus();
                Utils.openInputPad(mActivity);
                if (!TextUtils.isEmpty(reply_to_account_id)) {
                    mCommentEt.setHint("回复 " + replyToAccountName + ":");
                } else {
                    mCommentEt.setHint("说点什么吧...");
                }
                // Each comment call replaces the send listener, so the button always uses the ids
                // captured in this call's final parameters.
                mAddcommentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newComment = mCommentEt.getText().toString().trim();
                        // Blank or whitespace-only input is not sent and a Snackbar prompts
                        // instead. On send, the field is cleared and the bar hidden before any
                        // answer arrives.
                        if (!TextUtils.isEmpty(newComment)) {
                            mPresenter.addcomment(mActivity, user.getData().getToken(), homework_id,
                                    homework_hand_id, newComment, reply_to_account_id, replyer_to_type);
                            mCommentEt.setText("");
                            Utils.closeInputPad(mActivity);
                            mCommentLin.setVisibility(View.GONE);

                        } else {
                            Snackbar.make(mCommentEt, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });

            }

        }

        @Override
        public void delComment(String replye_id) {
            deleteComment(replye_id);
        }

        @Override
        public void onOper(final int posion, int oper) {
            switch (oper) {
                case 107:
                    operPosition = posion;
                    oldper = 107;
                    // Opens the add screen with the selected item's fields under request code
                    // 1001; the piclist is passed through a Serializable cast.
                    startActivityForResult(new Intent(mActivity, HomeHomeworkAddActivity.class)
                                    .putExtra("user_name", mDataList.get(posion).getTeacher_name())
                                    .putExtra("user_pic", mDataList.get(posion).getTeacher_pic())
                                    .putExtra("time", mDataList.get(posion).getAdd_time())
                                    .putExtra("homework_id", mDataList.get(posion).getId())
                                    .putExtra("titleStr", mDataList.get(posion).getTitle())
                                    .putExtra("contentStr", mDataList.get(posion).getContent())
                                    .putExtra("addType", mDataList.get(posion).getFrom())
                                    .putExtra("piclist", (Serializable) mDataList.get(posion).getPiclist()),
                            1001);
                    break;
                case 108:
                    operPosition = posion;
                    oldper = 108;
                    showPrompt("提示", "你确定要删除这条作业信息吗?", new CZDialogBaseBuilder.OnBtnClickListen() {
                        @Override
                        public void onBtnClick(Dialog dialog, int i, Object o) {
                            // Button index 0 confirms and deletes the item's reply by its id; the
                            // dialog closes for any button.
                            if (i == 0) {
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
    };

    @Override
    public void onDestroy() {
        // Stops the adapter's player only while music is playing. isMusicActive reports
        // device-wide music playback, not only this player.
        if (audioManager != null && audioManager.isMusicActive() && mAdapter != null && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }
}
