/*
 * Runs the more tab. It shows the signed-in user's avatar, nickname and account, opens sub-screens
 * from its menu rows and drives sharing. init reads the user from the local database and requests
 * share info; it runs from onActivityCreated and again on every later onResume. Presenter results
 * return through onLoadComplete. Share outcomes arrive in the PlatformActionListener callbacks,
 * which post a Message to handleMessage to show the result and close the popup.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseFragment;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreShareInfoModel;
import com.velneto.model.more.ShareUseModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreSharePresenter;
import com.velneto.presenter.more.MoreSkyOnlinePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreFragment extends BaseFragment implements ILoadPVListener, PlatformActionListener, Handler.Callback {
	@BindView(R.id.id_leftLay)
	LinearLayout mLeftLay;
	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;

	@BindView(R.id.id_userpic_img)
	ImageView mUserpicImg;
	@BindView(R.id.id_name_tv)
	TextView mNameTv;
	@BindView(R.id.id_accounts_tv)
	TextView mAccountsTv;
	private View mView;
	private FragmentActivity mActivity;
	private Context mContext;

	private UserInfoModel user;

	private MoreSkyOnlinePresenter moreSkyOnlinePresenter = new MoreSkyOnlinePresenter(this);
	private MoreSharePresenter moreSharePresenter = new MoreSharePresenter(this);

	private SharePopupWindow share;
	@Override
	public void onAttach(Activity activity) {
		// Stored before super.onAttach so the activity and context are already set when later
		// callbacks run; the cast requires the host to be a FragmentActivity.
		mActivity = (FragmentActivity) activity;
		mContext = mActivity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the same view is later the anchor for snackbars in
		// onLoadComplete.
		mView = inflater.inflate(R.layout.more_fragment_layout, null, false);
		ButterKnife.bind(this, mView);

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void getSkyOnline() {
		moreSkyOnlinePresenter.getSkyOnline(mActivity);
	}

	private void shareUse(){
		moreSharePresenter.shareUse(mContext,user.getData().getToken());
	}

	private void shareInfo(){
		moreSharePresenter.shareInfo(mContext,user.getData().getToken());
	}

	private MoreShareInfoModel moreShareInfoModel;

	private void init() {
		mTitle.setText("更多");
		mRightLay.setVisibility(View.INVISIBLE);
		mLeftLay.setVisibility(View.INVISIBLE);
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		// When the stored user has no data, the header stays empty and share info is not
		// requested.
		if (user.getData() != null) {
			// Sex "2" picks the woman icon as placeholder and error image; any other value,
			// including empty, picks the man icon.
			if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
				Glide.with(mActivity).load(!TextUtils.isEmpty(user.getData().getHeaderpic()) ? Api
						.getUrl(user.getData().getHeaderpic(), true) : R.drawable.user_default_man_icon)
						.transform(new GlideRoundTransform(mContext,6)).placeholder(R.drawable.user_default_woman_icon)
						.error(R.drawable.user_default_woman_icon).into(mUserpicImg);
			} else {
				Glide.with(mActivity).load(!TextUtils.isEmpty(user.getData().getHeaderpic()) ? Api
						.getUrl(user.getData().getHeaderpic(), true) : R.drawable.user_default_man_icon)
						.transform(new GlideRoundTransform(mContext,6)).placeholder(R.drawable.user_default_man_icon)
						.error(R.drawable.user_default_man_icon).into(mUserpicImg);
			}
			mNameTv.setText(user.getData().getNickname());
			mAccountsTv.setText("帐号："+user.getData().getAccount());
			shareInfo();
		}
	}

	@Override
	public void onLoadComplete(Object obj, Class clazz) {
		dismissLoading();
	}

	@Override
	public void onLoadComplete(Object obj) {
		dismissLoading();
		if (obj instanceof HttpErrorModel) {
			HttpErrorModel model = (HttpErrorModel) obj;
			// Error replies and share-use replies both surface only as a snackbar with the
			// server's message.
			Snackbar.make(mView, model.getMsg(), Snackbar.LENGTH_SHORT).show();
		}else if (obj instanceof ShareUseModel) {
			ShareUseModel model = (ShareUseModel) obj;
			Snackbar.make(mView, model.getMsg(), Snackbar.LENGTH_SHORT).show();
		}else if (obj instanceof MoreShareInfoModel) {
			moreShareInfoModel = (MoreShareInfoModel) obj;
			// Share info is kept in the field and also saved to the cache under SHAREINFO.
			CacheUtils.getInstance().saveCache(StaticDataUtils.SHAREINFO, moreShareInfoModel);
		}
	}

	@OnClick({ R.id.id_userinfo_lin, R.id.id_userpic_img, R.id.id_mychild_lin, R.id.id_share_lin, R.id.id_noice_lin,
			R.id.id_ablum_lin, R.id.id_setting_lin, R.id.id_balance_lin, R.id.id_feedback_lin, R.id.id_sky_online_lin,
			R.id.id_show_lin })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_ablum_lin:
			startActivity(new Intent(mActivity, MoreAlbumActivity.class));
			break;
		case R.id.id_sky_online_lin:
			getSkyOnline();
			break;
		case R.id.id_share_lin:
			share();
			break;
		case R.id.id_noice_lin:
			startActivity(new Intent(mActivity, MoreHelpActivity.class));
			break;
		case R.id.id_feedback_lin:
			startActivity(new Intent(mActivity, MoreFeedbackActivity.class));
			break;
		case R.id.id_mychild_lin:
			startActivity(new Intent(mActivity, MoreChildinfoActivity.class));
			break;
		case R.id.id_setting_lin:
			// Started through the host activity, so the result for this request arrives in the
			// activity's onActivityResult, not this fragment's.
			mActivity.startActivityForResult(new Intent(mActivity, MoreSettingActivity.class), 1996);
			break;
		case R.id.id_userinfo_lin:
			startActivity(new Intent(mActivity, MoreUserinfoActivity.class));
			break;
		case R.id.id_userpic_img:// 点击页卡头像查看大图
			// The viewer gets the picture both as "imgs" and as a one-item list at index 0; with
			// no header picture, the man icon's resource id as a string is sent instead.
			List<String> img = new ArrayList<>();
			img.add(TextUtils.isEmpty(user.getData().getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon)
					: user.getData().getHeaderpic());
			mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class).putExtra("imgs",
					TextUtils.isEmpty(user.getData().getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon)
							: user.getData().getHeaderpic())
					.putExtra("imgList", (Serializable) img).putExtra("img_index", 0).putExtra("is_local", false));
			break;
		default:
			break;
		}
	}

	private void share(){
		// The SDK is initialised on every share tap, before the popup is built.
		ShareSDK.initSDK(mActivity);
		share = new SharePopupWindow(mActivity);
		share.setPlatformActionListener(this);
		share.showShareWindow();
		// Anchored to the host activity's id_rightLay view, the popup opens at the bottom, centred
		// horizontally.
		share.showAtLocation((View) mActivity.findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// Success is marked in arg1 while what stays 0, so handleMessage only dismisses the popup.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = i;
		msg.obj = platform;
		// A completed share to WechatMoments also calls shareUse with the user's token.
		if (platform.getDb().getPlatformNname().equals("WechatMoments")){
			shareUse();
		}
		// Each of the three callbacks passes its result to handleMessage through UIHandler with
		// this fragment as the callback.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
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
		// Only what == 1, set by onError, shows the failure snackbar; cancel (0) and success only
		// close the popup.
		if (msg.what == 1) {
			Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
		}
		if (share != null)
			share.dismiss();
		return false;
	}

	/**
	 * Skips the first onResume because onActivityCreated has just run init; later resumes reload
	 * the user and run init again, so changes made in the opened screens show here.
	 */
	boolean isFirstIn = true;

	@Override
	public void onResume() {
		super.onResume();

		if (!isFirstIn) {
			init();
		}
		isFirstIn = false;

	}
}
