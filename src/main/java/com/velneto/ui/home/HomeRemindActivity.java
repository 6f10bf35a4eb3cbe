/*
 * Shows a paged list of reminders for the logged-in user, optionally filtered to one picked day,
 * and lets the user delete a reminder or open the add screen. Refresh, load-more, resume, a date
 * pick and a return from the add screen each set curPage and ask the presenter for a page with the
 * user's token. Results arrive in onLoadComplete, which fills the shared mDataList and redraws the
 * adapter. Delete taps from the adapter come through onOper, are confirmed in a dialog, and a
 * success result reloads page 1.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeRemindPresenter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeRemindActivity extends BaseActivity
		implements XListView.IXListViewListener, ILoadPVListener,HomeRemindAdapter.OperCallBack {

	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@BindView(R.id.id_nodata_lin)
	LinearLayout mNodataTv;
	@BindView(R.id.id_time_tv)
	TextView mTimeTv;
	@BindView(R.id.id_xListView)
	XListView mXListView;
	@BindView(R.id.id_rightText)
	TextView mRightText;
	@BindView(R.id.id_rightImage)
	ImageView mRightImage;

	private Context mContext;
	private HomeRemindPresenter mPresenter;
	private HomeRemindAdapter mAdapter;
	/**
	 * Shared with the adapter by reference; refreshData keeps that reference only while the list
	 * is non-empty, so each change here is followed by refreshData(mDataList).
	 */
	private List<HomeRemindListModel.DataEntity> mDataList = new ArrayList<>();
	private UserInfoModel user;
	/**
	 * 1-based page sent as a string; onRefresh and onActivityResult reset it to 1, onLoadMore
	 * increments it before requesting.
	 */
	private int curPage = 1;
	/**
	 * Day filter sent with every list request; onResume empties it and the date dialog sets it.
	 */
	private String timeStr = "";
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Refresh-label state read and written only by onLoadMore.
	 */
	String data = "";
	/**
	 * Recorded by onOper; only oldOper is read, to decide whether to prompt.
	 */
	private int oldOper = 0;
	private int operPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_remind_activity_layout);
		ButterKnife.bind(this);
		mContext = this;
		// Loaded before any request, since every presenter call reads user.getData().getToken().
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		mPresenter = new HomeRemindPresenter(this);
		init();
		LebaosApplication.getHomeRemindModel().setRealtime(0);
	}

	private void init() {
		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.GONE);
		mTitle.setText("老师留言");
		mRightImage.setImageResource(R.drawable.home_mail_add_icon);
		mNodataTv.setVisibility(View.VISIBLE);
		mAdapter = new HomeRemindAdapter(this,mDataList,this);
		mXListView.setAdapter(mAdapter);
		// Load-more starts off and is enabled only after a list response of at least 10 items.
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);
		mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
	}

	private void getDataList() {
		mPresenter.getRemindList(mContext, user.getData().getToken(), String.valueOf(curPage), timeStr);
	}
	public void delRemind(String gid){
		// The loading indicator shown here is dismissed in onLoadComplete, and the success result
		// then reloads page 1.
		showLoading();
		mPresenter.delRemind(mContext,user.getData().getToken(), gid);
	}
	@Override
	protected void onResume() {
		super.onResume();
		mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
		// Returning to the screen drops any chosen date and reloads from page 1
		// without a filter.
		timeStr = "";
		onRefresh();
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

	@OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.id_time_lin,R.id.id_add_mail})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_add_mail:
				// The add-mail view and the right header area both open the add screen with
				// request code 1001; onActivityResult reloads on return.
				startActivityForResult(new Intent(mContext, HomeRemindAddActivity.class),1001);
				break;
			case R.id.id_rightLay:
				startActivityForResult(new Intent(mContext, HomeRemindAddActivity.class),1001);
				break;
			case R.id.id_time_lin:
				DateChooseWheelViewDialog dateDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
					@Override
					public void getDateTime(String year, String monthOfYear, String dayOfMonth) {
						// Month and day pass through CommonUtil.zeroFill, then 年 and 月 become '-'
						// and 日 becomes a space, so the label and timeStr get the same text,
						// ending in a space if the day carries 日.
						mTimeTv.setText(year.replace("年", "-") + CommonUtil.zeroFill(monthOfYear).replace("月", "-") + CommonUtil.zeroFill(dayOfMonth).replace("日", " "));
						timeStr = year.replace("年", "-") + CommonUtil.zeroFill(monthOfYear).replace("月", "-") + CommonUtil.zeroFill(dayOfMonth).replace("日", " ");
						onRefresh();
					}

					@Override
					public void getHourMinute(String hour, String minute) {

					}

					@Override
					public void getMonthTime(String month, String year) {

					}

					@Override
					public void getMinuteTime(String year, String monthOfYear, String dayOfMonth, String hourOfDay, String minute) {

					}


				});
				dateDialog.setTimePickerGone(2);
				dateDialog.setDateDialogTitle("选择时间");
				dateDialog.showDateChooseDialog();
				break;
		}
	}

	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so onLoadComplete sees curPage above 1 and
		// appends the response instead of replacing the list.
		curPage++;
		getDataList();
		// On the first load-more data is empty, so the label gets today's date; on later ones data
		// already equals today's date, so the label gets the fixed text instead.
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
		curPage = 1;
		// The shared list is emptied and the adapter redrawn before the request, so the page-1
		// response starts from nothing.
		mDataList.clear();
		mAdapter.refreshData(mDataList);
		getDataList();
	}

	@Override
	public void onLoadComplete(Object dataObj) {
		dismissLoading();
		// A 404 state on page 1 shows the empty view and clears the list; on a later page it only
		// stops load-more; any other state shows the server message.
		if (dataObj instanceof HttpErrorModel) {
			HttpErrorModel model = (HttpErrorModel) dataObj;
			onLoad();
			mXListView.setPullLoadEnable(false);
			if (model.getState().equals("404")) {
				if (curPage == 1) {
					mNodataTv.setVisibility(View.VISIBLE);
					mXListView.setVisibility(View.GONE);
					mDataList.clear();
					mAdapter.refreshData(mDataList);
				}
				mXListView.setPullLoadEnable(false);
			} else {
				Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
			}
		} else if(dataObj instanceof HttpSuccessModel){
			// A success model is handled as a finished delete: a message is shown and page 1 is
			// reloaded.
			HttpSuccessModel model=(HttpSuccessModel)dataObj;
			Snackbar.make(mTitle,"删除成功", Snackbar.LENGTH_SHORT).show();
			onRefresh();
		} else if(dataObj instanceof HomeRemindListModel){
			HomeRemindListModel model = (HomeRemindListModel) dataObj;
			// Page 1 replaces the list, later pages append to it.
			if (curPage == 1) {
				mDataList.clear();
			}
			if (model.getData().size() > 0) {
				mDataList.addAll(model.getData());
			}
			if (mDataList.size() > 0) {
				mXListView.setVisibility(View.VISIBLE);
				mNodataTv.setVisibility(View.GONE);
			} else {
				mXListView.setVisibility(View.GONE);
				mNodataTv.setVisibility(View.VISIBLE);
			}
			onLoad();
			mAdapter.refreshData(mDataList);
			// Fewer than 10 items is taken as the last page: 7 items disables load-more, 10
			// enables it.
			if (model.getData().size() < 10) {
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onLoadComplete(Object dataObj, Class mClass) {
		dismissLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, whatever the request or result code, clears the list and reloads page 1 with
		// the current filter.
		mDataList.clear();
		curPage = 1;
		mAdapter.refreshData(mDataList);
		mPresenter.getRemindList(mContext, user.getData().getToken(), String.valueOf(curPage), timeStr);
	}

	@Override
	public void onOper(final String gid, int position, int oper) {
		oldOper = oper;
		operPosition = position;
		// The adapter's delete button passes 1, so its taps always reach the prompt; button 0
		// deletes, button 1 only closes.
		if (oldOper != 0) {
			showPrompt("提示", "你确定删除这条提醒吗?", new CZDialogBaseBuilder.OnBtnClickListen() {
				@Override
				public void onBtnClick(Dialog dialog, int BtnPosition, Object extra) {
					switch (BtnPosition){
						case 0:
							delRemind(gid);
							break;
						case 1:
							break;
					}
					dialog.dismiss();
				}
			});
		}
	}
}
