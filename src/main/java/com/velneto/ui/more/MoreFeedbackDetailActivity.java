/*
 * Shows one feedback thread and lets the user post replies to it. onCreate reads the thread from
 * intent extras and binds views. init then shows any cached replies and asks FeedbackPresenter for
 * fresh ones. Each server answer comes back through onLoadComplete, which tells errors, reply-post
 * acknowledgements and reply lists apart by their type. mDataList is the one list shared with
 * MoreFeedbackDetailAdapter, so every change to it is followed by refreshData.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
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
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackDetailActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener {
	@BindView(R.id.id_leftLay)
	LinearLayout mLeftLay;

	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;


	@BindView(R.id.id_nodata_tv)
	TextView mNodataTv;
	@BindView(R.id.id_xListView)
	XListView mXListView;

	@BindView(R.id.id_emoji_view)
	ImageView mEmojiView;
	@BindView(R.id.id_comment_et)
	EditText mComment_et;
	@BindView(R.id.id_addcomment_tv)
	TextView mAddcommentTv;
	@BindView(R.id.id_comment_lin)
	LinearLayout mCommentLin;
	@BindView(R.id.emojiconMenuContainer)
	FrameLayout emojiconMenuContainer;

	private FeedbackPresenter mPresenter;

	/**
	 * Holds the rows the adapter draws: it is cleared and refilled on page 1, and appended to
	 * after a posted reply.
	 */
	private List<FeedbackReplyModel.DataBean> mDataList = new ArrayList<>();
	private UserInfoModel user;
	private int type;
	private Activity mActivity;
	private Context mContext;
	private MoreFeedbackDetailAdapter mAdapter;

	private int curPage = 1;
	/**
	 * Keeps the last submitted text after the input box is cleared, because onLoadComplete uses it
	 * to echo the reply locally once the server accepts it.
	 */
	private String commentStr = "";

	private String id;
	private int communityPosition;

	private FeedbackListModel.DataBean mFeedbackModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		processBundle();
		// processBundle's finish() only schedules the close, so a screen with nothing to show stops here.
		if (isFinishing()) return;
		setContentView(R.layout.more_feedback_detail_activity_layout);
		ButterKnife.bind(this);
		mContext = this;
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		mPresenter = new FeedbackPresenter(this);

		init();
	}

	private void processBundle() {
		id = getIntent().getStringExtra("id");
		// Defaults to -1 when the caller passes no position.
		communityPosition = getIntent().getIntExtra("position", -1);
		mFeedbackModel = (FeedbackListModel.DataBean) getIntent().getSerializableExtra("model");
		// The screen needs either a model or an id to know which thread to load; with neither it
		// closes.
		if (null == mFeedbackModel && TextUtils.isEmpty(id)){
			finish();
		}
	}

	private void init() {
		mRightLay.setVisibility(View.INVISIBLE);

		mTitle.setText("意见反馈");

		mCommentLin.setVisibility(View.VISIBLE);
		mEmojiView.setVisibility(View.GONE);
		mAddcommentTv.setText("回复");

		mAdapter = new MoreFeedbackDetailAdapter(this, mFeedbackModel,mDataList);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);

		// The cache key joins FEEDBACKREPLY_URL, the account and the thread id with "_",
		// preferring the id extra over the model's id; user must already be loaded by onCreate.
		// Example: account "a1" and id "42" give FEEDBACKREPLY_URL + "a1_42".
		FeedbackReplyModel data = (FeedbackReplyModel) CacheUtils.getInstance()
				.loadCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + (TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id));
		if (null != data && data.getData().size() > 0) {
			mDataList.addAll(data.getData());
			mAdapter.refreshData(mDataList);
			mXListView.setPullLoadEnable(false);
		}
		// The spinner appears only when nothing was cached; a cached but empty list shows neither
		// rows nor spinner until the fetch returns.
		if (null == data) {
			showLoading();
		}
		getDataList();
	}

	private void getDataList() {
		mPresenter.getFeedbackReply(mContext, TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id);
	}

	private void addComComment(String content) {
		showLoading();
		// Replies post to the model's id, and to the "id" extra while no model has come yet. The
		// model is replaced by the server's detail after each reply load.
		mPresenter.addFeedbackReply(mContext, null == mFeedbackModel ? id : mFeedbackModel.getId(), content);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@OnClick({ R.id.id_leftLay, R.id.id_addcomment_tv })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_leftLay:
			finish();
			break;
		case R.id.id_addcomment_tv:
			mComment_et.setHint("说点什么吧...");
			commentStr = mComment_et.getText().toString().trim();
			// Blank or whitespace-only input never reaches the server; a snackbar prompts instead.
			if (!TextUtils.isEmpty(commentStr)) {
				addComComment(commentStr);
				// The box is cleared and the keyboard closed right after sending, before the
				// server answers.
				mComment_et.setText("");
				Utils.closeInputPad(MoreFeedbackDetailActivity.this);
			} else
				Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onLoadComplete(Object obj, Class clazz) {

	}

	@Override
	public void onLoadComplete(Object obj) {
		dismissLoading();
		if (obj instanceof HttpErrorModel) {
			onLoad();
			HttpErrorModel model = (HttpErrorModel) obj;
			// Errors whose state is "404" show no message; any other state shows the server's
			// text.
			if (!model.getState().equals("404"))
				Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
		} else if (obj instanceof HttpSuccessModel) {
			mNodataTv.setVisibility(View.GONE);
			HttpSuccessModel model = (HttpSuccessModel) obj;
			// The acknowledgement carries no reply, so a row is built locally from commentStr with
			// the current time in epoch seconds in both time fields; for example 1,700,000,000,123
			// ms becomes "1700000000".
			FeedbackReplyModel.DataBean reply = new FeedbackReplyModel.DataBean();
			reply.setAccount_name("我的回复");
			reply.setAdd_time(System.currentTimeMillis() / 1000 + "");
			reply.setContent(commentStr);
			reply.setAdd_time_i(System.currentTimeMillis() / 1000 + "");
			mDataList.add(reply);
			mAdapter.refreshData(mDataList);
		} else if (obj instanceof FeedbackReplyModel) {
			mNodataTv.setVisibility(View.GONE);
			FeedbackReplyModel model = (FeedbackReplyModel) obj;

			// On the first page the list is replaced rather than appended, so a refresh does not
			// duplicate rows.
			if (curPage == 1)
				mDataList.clear();
			mFeedbackModel = model.getDetail();
			if (null != model && model.getData().size() > 0) {
				mDataList.addAll(model.getData());
			}
			mAdapter.refreshData(mFeedbackModel,mDataList);

			onLoad();

			// A full page of 10 rows turns pull-to-load on; any other count, for example 7, turns
			// it off.
			if (model.getData().size() == 10)
				mXListView.setPullLoadEnable(true);
			else
				mXListView.setPullLoadEnable(false);

			if (curPage == 1) {
				// same key that init() reads the cached replies from
				CacheUtils.getInstance().saveCache(
						StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + mFeedbackModel.getId(),
						model);
			}
		}
	}

	private void onLoad() {
		// Ends both pull gestures so the header and footer stop spinning, on errors as well as on
		// loaded data.
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Date of the previous refresh, read and written only by onRefresh to label the refresh time.
	 */
	String data = "";

	@Override
	public void onRefresh() {
		// Clearing the list and resetting to page 1 before the fetch makes the next reply list
		// replace everything.
		mDataList.clear();
		curPage = 1;
		getDataList();

		// The first refresh shows today's date; a later refresh on the same day shows a fixed
		// label; after a day change it shows the previous refresh's date. data is then set to
		// today for the next call.
		if (data.equals("")) {
			data = TimeUtils.getTodayDate();
		} else if (data.equals(TimeUtils.getTodayDate())) {
			data = "刚刚";
		}
		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
