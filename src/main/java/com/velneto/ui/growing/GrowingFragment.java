/*
 * Shows a paged feed of posts in an XListView and lets the user add, share, delete, like and
 * comment on them, reloading the first page after each change. Every network call goes through
 * GrowListPresenter, and every reply comes back through onLoadComplete, which picks its branch by
 * the result's class. The type field tells that method whether the pending list request was a
 * refresh (0), a load-more (1) or nothing (-1), and operType records which item action last ran.
 * The paging cursor lives in LebaosApplication's growl id: a refresh clears it, each page stores
 * its total there, and getDataList sends it. Changes to mDataList reach the screen through
 * mAdapter.refreshData.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseFragment;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowListPresenter;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.SortComparatorGrow;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's result listener, the list's refresh and load-more listener, the
 * adapter's item-action callback and ShareSDK's share listener, with share results routed to
 * handleMessage.
 */
public class GrowingFragment extends BaseFragment implements ILoadPVListener,
		XListView.IXListViewListener, GrowListAdapter.OperCallBack, PlatformActionListener, Handler.Callback
{
	private FragmentActivity mActivity;
	@BindView(R.id.id_leftLay)
	LinearLayout mLeftLay;
	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;

	@BindView(R.id.id_xListView)
	XListView mXListView;

	@BindView(R.id.id_rightImage)
	ImageView mRightImage;
	@BindView(R.id.id_rightText)
	TextView mRightText;

	private PopupWindow mPopupWindow;
	private List<GrowListModel.DataEntity> mDataList = new ArrayList<>();
	private GrowListAdapter mAdapter;
	private UserInfoModel user;
	private GrowListPresenter mPresenter;
	private View mView;

	/**
	 * Kind of list request in flight: 0 for refresh, 1 for load more, -1 for none. onLoadComplete
	 * reads it to choose between clearing and appending, then resets it to -1.
	 */
	int type = -1;
	/**
	 * Date of the previous refresh, used by onRefresh to build the pull-to-refresh time label; it
	 * is empty until the first refresh.
	 */
	String data = "";
	private KidInfoModel kidInfoModel;
	private View bottomPopWindowView;
	@BindView(R.id.id_emoji_view)
	ImageView idEmojiView;

	@BindView(R.id.id_comment_et)
	EditText mComment_et;
	@BindView(R.id.id_addcomment_tv)
	TextView mAddcomment_tv;

	@BindView(R.id.id_comment_lin)
	LinearLayout idCommentLin;
	@BindView(R.id.emojiconMenuContainer)
	FrameLayout emojiconMenuContainer;
	/**
	 * 当前操作的事件类型
	 */
	private int operType = 0;

	private int operPosion = 0;
	private SharePopupWindow share;
	/**
	 * Link for the share menu, set by delCommunity and read when the share button is clicked.
	 */
	private String shareUrl;

	private NewDialog dialog;

	@OnClick(R.id.id_rightLay)
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.id_rightLay:

				initBottomPopWindow(false, "",true);
				// initBottomPopWindow has just replaced mPopupWindow and bottomPopWindowView, so
				// this shows the new add menu.
				mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
				WindowManager.LayoutParams lp1 = mActivity.getWindow().getAttributes();
				// Dims the host window while the menu is open; the dismiss listener below restores
				// full opacity.
				lp1.alpha = 0.7f;
				mActivity.getWindow().setAttributes(lp1);

				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
						lp.alpha = 1f;
						mActivity.getWindow().setAttributes(lp);
					}
				});

				break;
			default:

				break;
		}
	}

	/**
	 * Sorts the given page in place with SortComparatorGrow. onLoadComplete calls this on each new
	 * page before appending it, so earlier pages are not re-sorted together with it.
	 */
	public static void updateDatalist(List<GrowListModel.DataEntity> list, int startTime, int endTime, boolean isLast)
	{
		Collections.sort(list, new SortComparatorGrow());
	}

	@Override
	public void onAttach(Activity activity)
	{
		// The host must be a MainActivity; any other activity makes this cast throw
		// ClassCastException.
		this.mActivity = (MainActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.grow_fragment_layout, null, false);
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the ButterKnife-bound views that init uses are already set.
		init();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{

		super.onResume();
		// Reloads the first page every time the fragment resumes, which is also how the first page
		// gets loaded.
		onRefresh();

	}

	private void selectData()
	{
		if (mDataList == null)
		{
			mDataList = new ArrayList<GrowListModel.DataEntity>();
		}
		// Sets the paging cursor to the id of the last loaded entry, and leaves it untouched when
		// the list is empty. The error path uses this to restore the cursor after a failed
		// request.
		if (mDataList != null && mDataList.size() > 0)
		{
			LebaosApplication.setGrowlId(mDataList.get(mDataList.size() - 1).getId());
		}

	}

	private void init()
	{
		// Every request below reads user.getData().getToken(), so a stored user with data must
		// exist before any list call.
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();

		mPresenter = new GrowListPresenter(this);

		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.GONE);
		mLeftLay.setVisibility(View.INVISIBLE);
		idEmojiView.setVisibility(View.GONE);
		mRightImage.setImageResource(R.drawable.home_mail_add_icon);

		mTitle.setText("成长圈");

		// Cached kid info, replaced by a fresh empty model when nothing is cached.
		kidInfoModel = (KidInfoModel) CacheUtils.getInstance().loadCache(StaticDataUtils.GROWINFOCACHE);

		selectData();
		if (mDataList != null && mDataList.size() > 0)
		{
			// Pull-up loading is offered only when entries are already present.
			mXListView.setPullLoadEnable(true);
		} else
		{
			mXListView.setPullLoadEnable(false);
		}
		if (kidInfoModel == null)
		{
			kidInfoModel = new KidInfoModel();
		}

		/** 设置adapter */
		mAdapter = new GrowListAdapter(mActivity, mDataList, this);
		mXListView.setAdapter(mAdapter);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);


		mXListView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// While the comment bar is open, the first touch on the list only closes it and is
				// consumed, so the list does not react to that touch.
				if (idCommentLin.getVisibility() == View.VISIBLE)
				{
					idCommentLin.setVisibility(View.GONE);
					return true;
				}
				return false;
			}
		});

		// The first page is loaded by onResume (onRefresh).


	}


	@Override
	public void onHiddenChanged(boolean hidden)
	{

		// Closes a comment bar left open when the fragment is shown again.
		if (!hidden && idCommentLin.getVisibility() == View.VISIBLE)
		{
			idCommentLin.setVisibility(View.GONE);
		}
		super.onHiddenChanged(hidden);
	}

	private void getDataList()
	{
		// Sends the current cursor from LebaosApplication: empty after onRefresh, "0" after kid
		// info arrives, or the total of the last page received.
		mPresenter.getGrowList(mActivity, user.getData().getToken(), LebaosApplication.getGrowlId());
	}

	private void getKidInfo()
	{
		mPresenter.getKidInfo(mActivity, user.getData().getToken());
	}

	private void delgrow(String growid)
	{
		// Resets operType so the delete result is reported as a post delete rather than a comment
		// delete.
		operType = 0;
		mPresenter.delGrow(mActivity, user.getData().getToken(), growid);
	}

	private void praiseGrow(String growid)
	{
		mPresenter.praiseGrow(mActivity, user.getData().getToken(), growid);
	}

	public void refreshDataList()
	{
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		if (mView != null)
		{
			// The kid info reply starts a fresh first-page load in onLoadComplete; nothing is
			// requested before the view exists.
			getKidInfo();
		}
	}

	@Override
	public void onLoadComplete(Object result)
	{
		dismissLoading();
		if (result instanceof HttpErrorModel)
		{
			HttpErrorModel model = (HttpErrorModel) result;
			// A 404 state or an empty message is treated as no more data rather than as an error.
			if (model.getState().equals("404") || TextUtils.isEmpty(model.getMsg()))
			{
				// 数据为空，暂无数据
				if (type == 1)
				{
					Toast.makeText(mActivity, "已经到底了！", Toast.LENGTH_SHORT).show();
					// 加载更多，防止再次上拉加载
					if (mView != null && mXListView != null)
					{
						// Stops further pull-up loads once the end of the list is reached.
						mXListView.setPullLoadEnable(false);
					}
				}
			} else
			{
				Toast.makeText(mActivity, model.getMsg(), Toast.LENGTH_SHORT).show();
				// For a failed list request, restores the cursor from the last loaded entry one
				// second later and redraws the list.
				if (type != -1)
				{
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							selectData();
							mAdapter.refreshData(mDataList);
						}
					}, 1000);

				}
			}
			// 停止更新view
			if (mView != null && mXListView != null)
			{
				// Ends the refresh and load-more spinners whichever error branch ran.
				onLoad();
			}
			// 恢复type类型
			type = -1;
		} else if (result instanceof GrowListModel)
		{
			GrowListModel model = (GrowListModel) result;
			int startTime = 0;
			int endTime = 0;
			boolean isLast = false;
			if (type == 0)
			{
				startTime = 0;
				mDataList.clear();
			} else
			{
				// On load more, the start time comes from the last entry already shown, so the
				// list must not be empty here.
				startTime = Integer.valueOf(mDataList.get(mDataList.size() - 1).getAdd_time_i());
			}
			// A total of "0" marks the last page, and any other total becomes the cursor for the
			// next load. For example, a refresh reply with total "57" and 10 entries clears the
			// list, adds the 10 entries and enables pull-up loading; the next onLoadMore then
			// sends "57".
			if (!model.getTotal().equals("0"))
			{
				LebaosApplication.setGrowlId(model.getTotal());
				mXListView.setPullLoadEnable(true);
			} else
			{
				mXListView.setPullLoadEnable(false);
				isLast = true;
			}
			if (model.getData().size() > 0)
			{
				endTime = Integer.valueOf(model.getData().get((model.getData().size() - 1)).getAdd_time_i());
				updateDatalist(model.getData(), startTime, endTime, isLast);
				mDataList.addAll(model.getData());
			}
			// 已完成加载数据，停止加载更新view
			onLoad();
			mAdapter.refreshData(mDataList);
			type = -1;

		} else if (result instanceof KidInfoModel)
		{
			kidInfoModel = (KidInfoModel) result;
			// Kid info triggers a first-page reload that sends the cursor "0".
			type = 0;
			LebaosApplication.setGrowlId("0");
			getDataList();

		} else if (result instanceof DelcomGrowModel)
		{
			DelcomGrowModel delcomGrowModel = (DelcomGrowModel) result;
			// operType 103 is set only by a confirmed comment delete; post deletes leave it at 0.
			if (operType == 103)
			{
				Snackbar.make(mTitle, "删除评论成功", Snackbar.LENGTH_SHORT).show();
				onRefresh();
			} else
			{
				Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
				onRefresh();
			}
		} else if (result instanceof CommentGrowModel)
		{
			Snackbar.make(mTitle, "评论提交成功", Snackbar.LENGTH_SHORT).show();
			CommentGrowModel commentGrowModel = (CommentGrowModel) result;
			onRefresh();
		} else if (result instanceof HttpSuccessModel)
		{
			// Only a like (operType 101) shows a message, but every plain success reloads the
			// list.
			if (operType == 101)
			{
				Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
			}
			// 刷新最新
			onRefresh();
		}
	}

	@Override
	public void onLoadComplete(Object result, Class clsName)
	{
		// This variant only hides the loading indicator; the result is not used.
		dismissLoading();
	}

	private void onLoad()
	{
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore()
	{
		// Keeps the stored cursor, so the next page follows the last one received.
		type = 1;
		getDataList();
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh()
	{
		// 关闭上拉加载更多
		mXListView.setPullLoadEnable(false);
		// Clears the cursor so the first page is requested; onLoadComplete re-enables pull-up
		// loading when the reply has a non-zero total.
		type = 0;
		LebaosApplication.setGrowlId("");
		getDataList();
		// The label shows the previous refresh date, or 刚刚 if that date is today. The first
		// refresh shows today's date. A second refresh on the same day finds data equal to today
		// and shows 刚刚. A refresh on a later day still holds the older date and shows it. data is
		// then set to today for the next call.
		if (data.equals(""))
			data = TimeUtils.getTodayDate();
		else if (data.equals(TimeUtils.getTodayDate()))
			data = "刚刚";

		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}

	@Override
	public void delCommunity(String id, GrowListModel.DataEntity entity, Boolean candel, String shareurl)
	{
		// Builds the share menu, adding a delete button only when candel is true and capturing id
		// for that delete.
		initBottomPopWindow(candel, id, false);
		// Stored after the menu is built but before it can be clicked, because the share button
		// reads the field at click time.
		shareUrl = shareurl;
		mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
		WindowManager.LayoutParams lp1 = mActivity.getWindow().getAttributes();
		lp1.alpha = 0.7f;
		mActivity.getWindow().setAttributes(lp1);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

	}

	/**
	 * 事件回调
	 */
	@Override
	public void onOper(String growid, int operPosion, int type)
	{
		// operType records every incoming type, so a later success result shows the like message
		// only when the last operation was 101; other types send no request here.
		operType = type;
		if (operType == 101) //点赞
		{
			this.operPosion = operPosion;
			operType = 101;
			praiseGrow(growid);
		}
	}

	private void initBottomPopWindow(final Boolean isDelete, final String id,Boolean isAddMenu)
	{
		// A new view and PopupWindow are built on every call and stored in the fields that the
		// callers show right after.
		bottomPopWindowView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_pop_window_layout, null);
		mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setContentView(bottomPopWindowView);
		mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mActivity));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);

		TextView titleTV = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
		TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
		TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
		TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
		TextView btnCancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);

		// The title and second button start hidden; only the share branch can make the second
		// button visible again.
		titleTV.setVisibility(View.GONE);
		btn2.setVisibility(View.GONE);

		//默认显示分享（成长圈）
		//判断是添加（右上角）
		if (isAddMenu)
		{
			btn1.setText("图文");
			btn1.setTextColor(Color.parseColor("#EE4DB5"));
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent(mActivity, GrowAddActivity.class).putExtra("from", "MainActivity").putExtra("type", "imgs"));
					mPopupWindow.dismiss();
				}
			});
			btn2.setText("录制视频");
			btn2.setTextColor(Color.parseColor("#EE4DB5"));
			btn2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mPopupWindow.dismiss();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent(mActivity, CommonChooseVideoActivity.class));
					mPopupWindow.dismiss();
				}
			});
		}else{
			//判断是分享（成长圈）
			btn1.setText("分享");
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Initializes ShareSDK right before use, then opens a share window with this
					// fragment as listener, so results come back through onComplete, onError and
					// onCancel.
					ShareSDK.initSDK(mActivity);
					share = new SharePopupWindow(mActivity);
					share.setPlatformActionListener(GrowingFragment.this);
					ShareModel model = new ShareModel();
					model.setUrl(shareUrl);
					share.initShareParams(model);

					// 显示窗口
					share.showShareWindow();
					// Anchored to the host's id_rightLay view, which is looked up in the activity.
					share.showAtLocation((View) mActivity.findViewById(R.id.id_rightLay),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					mPopupWindow.dismiss();
				}
			});
			if (isDelete)
			{
				btn2.setVisibility(View.VISIBLE);
				btn2.setText("删除");
			} else
				btn2.setVisibility(View.GONE);
			btn2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Deleting asks for confirmation first; only the yes button sends the delete,
					// using the id captured when the menu was built.
					dialog = new NewDialog(mActivity);
					dialog.show();
					dialog.initTipView(getResources().getString(R.string.grow_notice));
					dialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					dialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							delgrow(id);
							dialog.dismiss();
						}
					});
					mPopupWindow.dismiss();
				}
			});

			btn3.setVisibility(View.GONE);
		}

		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPopupWindow.dismiss();
			}
		});
	}

	@Override
	public void onComment(final String group_id, final String reply_to_account_id,
	                      String reply_to_account_name, String mId, int potion, String nickName)
	{
		// Opens the comment bar and keyboard. The send listener is replaced on every call, so it
		// always posts to the last chosen post and reply target.
		idCommentLin.setVisibility(View.VISIBLE);
		operPosion = potion;
		if (mComment_et != null && mAddcomment_tv != null)
		{
			mComment_et.requestFocus();
			Utils.openInputPad(mActivity);
			if (!TextUtils.isEmpty(reply_to_account_id))
				mComment_et.setHint("回复 " + reply_to_account_name + ":");
			else
				mComment_et.setHint("说点什么吧...");
			mAddcomment_tv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String content = mComment_et.getText().toString().trim();
					// Blank or whitespace-only text is not sent; a hint snackbar is shown instead.
					if (!TextUtils.isEmpty(content))
					{
						mPresenter.commentGrow(mActivity, user.getData().getToken(), group_id, content, reply_to_account_id);
						mComment_et.setText("");
						Utils.closeInputPad(mActivity);
						idCommentLin.setVisibility(View.GONE);
					} else
					{
						Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
					}

				}
			});
		}
	}

	private int comPosition = 0;

	@Override
	public void delComment(final String group_id, final int group_po, final int com_po)
	{
		showPrompt("提示", "你确定删除这条评论吗？", new CZDialogBaseBuilder.OnBtnClickListen()
		{
			@Override
			public void onBtnClick(Dialog dialog, int type, Object inTag)
			{
				// Button type 0 confirms, and the dialog closes for any button. operType 103 makes
				// the delete result show the comment message.
				if (type == 0)
				{
					operType = 103;
					operPosion = group_po;
					comPosition = com_po;
					mPresenter.delCommentGrow(mActivity, user.getData().getToken(), group_id);
				}
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
	{
		Message msg = new Message();
		// Only arg1 and arg2 are set, so what stays 0 and handleMessage treats a finished share
		// the same as a cancel.
		msg.arg1 = 1;
		msg.arg2 = i;
		msg.obj = platform;
		// UIHandler forwards the message to handleMessage, where the Snackbar and share-window
		// work is done.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable)
	{
		Message msg = new Message();
		// what 1 marks a failure for handleMessage.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform platform, int i)
	{
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Only a failure shows a message; success and cancel just close the share window.
		if (msg.what == 1)
		{
			Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
		}
		if (share != null)
		{
			share.dismiss();

		}
		return false;
	}
}
