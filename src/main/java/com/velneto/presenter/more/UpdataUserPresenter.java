/*
 * Sends the user's profile update and keeps the locally stored user record in step with the
 * server's answer. The record is loaded once in the constructor. updataUser fills every empty
 * argument from that record and posts the form. On success, onSuccess copies the returned fields
 * back into the same record and saves it. Only UPDATAUSER is ever assigned to requestType, so the
 * switch has a single live branch.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class UpdataUserPresenter {

	final int UPDATAUSER = 1;
	int requestType = UPDATAUSER;
	ILoadPVListener mListener;
	/**
	 * Snapshot of the stored user. It supplies fallback values and is refreshed after each
	 * successful update, but it is never reloaded from the database between calls.
	 */
	private UserInfoModel user;

	public UpdataUserPresenter(ILoadPVListener mListener) {

		this.mListener = mListener;
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
	}

	public void closeHttp() {
		customHttpHandler.onCancel();
	}

	// 更新用户信息
	public void updataUser(Context mContext, String token, String headpic, String nickname, String realname, String contact_address, String sex, String birthday,
			String tel, String shipping_address, String sms_tel) {
		requestType = UPDATAUSER;
		Map<String, String> maps = new HashMap<>();
		maps.put("token", token);

		// An empty or null argument means keep the current value. With headpic empty and a stored
		// headerpic of "a.jpg", "a.jpg" is sent; if both are empty, "" is sent. This path needs
		// user and user.getData() to be non-null, or the call throws before any request is made.
		if (TextUtils.isEmpty(headpic)) {
			if (!TextUtils.isEmpty(user.getData().getHeaderpic())) {
				headpic = user.getData().getHeaderpic();
			} else
				headpic = "";
		}
		maps.put("headerpic", headpic);

		if (TextUtils.isEmpty(shipping_address)) {
			if (!TextUtils.isEmpty(user.getData().getShipping_address())) {
				shipping_address = user.getData().getShipping_address();
			} else
				shipping_address = "";
		}
		maps.put("shipping_address", shipping_address);

		// Every profile field follows the same rule, so none is ever sent as null. The token is
		// the only value sent exactly as given.
		if (TextUtils.isEmpty(tel)) {
			if (!TextUtils.isEmpty(user.getData().getTel())) {
				tel = user.getData().getTel();
			} else
				tel = "";
		}
		maps.put("tel", tel);

		if (TextUtils.isEmpty(nickname)) {
			if (!TextUtils.isEmpty(user.getData().getNickname())) {
				nickname = user.getData().getNickname();
			} else
				nickname = "";
		}
		maps.put("nickname", nickname);

		if (TextUtils.isEmpty(realname)) {
			if (!TextUtils.isEmpty(user.getData().getRealname())) {
				realname = user.getData().getRealname();
			} else
				realname = "";
		}
		maps.put("realname", realname);

		if (TextUtils.isEmpty(contact_address)) {
			if (!TextUtils.isEmpty(user.getData().getContact_address())) {
				contact_address = user.getData().getContact_address();
			} else
				contact_address = "";
		}
		maps.put("contact_address", contact_address);

		if (TextUtils.isEmpty(sex)) {
			if (!TextUtils.isEmpty(user.getData().getSex())) {
				sex = user.getData().getSex();
			} else
				sex = "";
		}
		maps.put("sex", sex);

		if (TextUtils.isEmpty(birthday)) {
			if (!TextUtils.isEmpty(user.getData().getBirthday())) {
				birthday = user.getData().getBirthday();
			} else
				birthday = "";
		}
		maps.put("birthday", birthday);

		if (TextUtils.isEmpty(sms_tel)) {
			if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
				sms_tel = user.getData().getSms_tel();
			} else
				sms_tel = "";
		}
		maps.put("sms_tel", sms_tel);

		// The handler is passed to Api directly, without forRequest.
		Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/User/UpdateUser", maps, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object result) {

			switch (requestType) {
			case UPDATAUSER:
				try {
					if (result instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// Ten fields are copied from the reply into the cached user, including
						// card_no, which the request does not send. A reply without data throws
						// here and becomes a generic error.
						UserInfoModel updateInfoModel = ParseJsonUtils.getBean((String) result,
								UserInfoModel.class);
						user.getData().setNickname(updateInfoModel.getData().getNickname());
						user.getData().setRealname(updateInfoModel.getData().getRealname());
						user.getData().setSex(updateInfoModel.getData().getSex());
						user.getData().setBirthday(updateInfoModel.getData().getBirthday());
						user.getData().setTel(updateInfoModel.getData().getTel());
						user.getData().setContact_address(updateInfoModel.getData().getContact_address());
						user.getData().setShipping_address(updateInfoModel.getData().getShipping_address());
						user.getData().setCard_no(updateInfoModel.getData().getCard_no());
						user.getData().setSms_tel(updateInfoModel.getData().getSms_tel());
						user.getData().setHeaderpic(updateInfoModel.getData().getHeaderpic());
						// The cached record now matches the server and is saved before the
						// listener is notified, so the next update's fallbacks use the new values.
						LebaosApplication.mLebaoDataBase.saveUserInfo(user);
						mListener.onLoadComplete(updateInfoModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel HttpErrorModel) {
			mListener.onLoadComplete(HttpErrorModel);
		}
	};

}
