/*
 * Handles login, SMS device binding and user-info fetching, and saves the user locally after login
 * and user-info replies. Each call sets requestType and posts its form through the shared handler
 * passed via forRequest; onSuccess then chooses the parser from that field. login and
 * submitVerifican also keep their Context in mContext, which the reply branches use to open
 * LebaoDataBase. login keeps the password in psw so it can be written into the saved records.
 */
package com.velneto.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.util.HashMap;
import java.util.Map;


public class UserPresenter implements Api.RequestTyped {
	/**
	 * Only login and submitVerifican set this field, but the LOGIN and GETUSERINFO branches both
	 * read it, so getUserInfo depends on a context stored by an earlier call.
	 */
	private Context mContext;
	final int LOGIN = 1, GETUSERINFO = 2, DEVICEBIND = 3;
	int requestType = LOGIN;
	ILoadPVListener mListener;

	/**
	 * psw holds the password from the latest login until its reply is handled.
	 */
	private String psw = "", token = "", kindergarten_name = "", kindergarten_id = "", class_name = "", kid_name = "", kid_headerpic = "", kid_birthday = "",
			kid_sex = "";

	public UserPresenter(ILoadPVListener mListener) {

		this.mListener = mListener;

	}

	public void closeHttp() {
		customHttpHandler.onCancel();
	}

	@Override

	public void setRequestType(int type) {
		requestType = type;
	}

	// 用户登陆
	public void login(final Context mContext, String account, final String password, String deviceNo, String systemVersion) {
		requestType = LOGIN;
		this.mContext = mContext;
		// A second login before the first reply arrives replaces this value.
		psw = password;
		Map<String, String> maps = new HashMap<>();
		// If account, password or deviceNo is empty, none of the login fields are put in the form
		// and it carries only sign.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(deviceNo)) {
			maps.put("account", account);
			maps.put("deviceNo", deviceNo);
			maps.put("password", password);
			maps.put("type", "1");
			maps.put("system_version", systemVersion);
			maps.put("apptype", "1");
		}

		// sign = key是固定的字符串拼接account & deviceNo & password &type &
		// system_version & apptype ，然后做md5处理
		String signKey = "YOUR_SIGN_KEY";
		// Java concatenation turns a null argument into the text "null" inside the signed string.
		// systemVersion is included even though it is not checked for emptiness.
		String key = "key=" + signKey + "&account=" + account + "&deviceNo=" + deviceNo + "&password=" + password + "&type=1&system_version="
				+ systemVersion + "&apptype=1";
		// MD5Sign receives both the joined string and the key, and its result is sent as the sign
		// parameter.
		maps.put("sign", MD5.MD5Sign(key, signKey));
		Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Login/login", maps, customHttpHandler.forRequest(requestType, this));
	}

	// 短信接口
	public void submitVerifican(Context mContext, String account, String verifican, String deviceNo) {
		requestType = DEVICEBIND;
		this.mContext = mContext;
		Map<String, String> maps = new HashMap<>();
		// The account is sent under the key tel, and type is fixed to 1, as in the login call.
		maps.put("tel", account);
		maps.put("deviceNo", deviceNo);
		maps.put("code", verifican);
		maps.put("type", "1");
		Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/login/deviceBind", maps, customHttpHandler.forRequest(requestType, this));
	}

	// 获取用户信息接口
	public void getUserInfo(Context mContext, String token) {
		requestType = GETUSERINFO;
		Map<String, String> maps = new HashMap<>();
		// An empty token is left out of the form rather than sent blank.
		if (!TextUtils.isEmpty(token))
			maps.put("token", token);
		Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/user/userinfo", maps, customHttpHandler.forRequest(requestType, this));
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object result) {
			switch (requestType) {
			case LOGIN:
				try {
					if (result instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						UserInfoModel userInfoModel = ParseJsonUtils.getBean((String) result, UserInfoModel.class);
						// The reply's account sets the user path in CacheUtils before any record
						// is saved.
						CacheUtils.getInstance().setUserpath(userInfoModel.getData().getAccount());
						// The password typed at login, not a value from the reply, is stored on
						// the user data.
						userInfoModel.getData().setPassword(psw);
						userInfoModel.getData().setToken(userInfoModel.getData().getToken());
						userInfoModel.getData().setKindergarten_name(userInfoModel.getData().getKindergarten_name());
						userInfoModel.getData().setKid_name(userInfoModel.getData().getKid_name());
						userInfoModel.getData().setClass_name(userInfoModel.getData().getClass_name());
						userInfoModel.getData().setKid_birthday(userInfoModel.getData().getKid_birthday());
						userInfoModel.getData().setKid_headerpic(userInfoModel.getData().getKid_headerpic());
						userInfoModel.getData().setKid_sex(userInfoModel.getData().getKid_sex());
						userInfoModel.getData().setKindergarten_id(userInfoModel.getData().getKindergarten_id());
						// Two records are written: first the full user info, then a UserModel
						// built from id, nickname, account, the login password, header picture and
						// sex, passed to saveAccountData.
						LebaoDataBase.getInstance(mContext).saveUserInfo(userInfoModel);
						UserModel userModel = new UserModel(userInfoModel.getData().getId(), userInfoModel.getData().getNickname(),
								userInfoModel.getData().getAccount(), psw, userInfoModel.getData().getHeaderpic(), userInfoModel.getData().getSex());
						LebaoDataBase.getInstance(mContext).saveAccountData(userModel);
						mListener.onLoadComplete(userInfoModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			case DEVICEBIND:
				try {
					if (result instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// Device binding returns only a status, parsed as HttpSuccessModel, and
						// nothing is saved.
						HttpSuccessModel loginModel = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
						mListener.onLoadComplete(loginModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			case GETUSERINFO:
				try {
					if (result instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						UserInfoModel userInfoModel = ParseJsonUtils.getBean((String) result, UserInfoModel.class);
						// The stored user info is overwritten with the fresh reply before the
						// listener is notified.
						LebaoDataBase.getInstance(mContext).saveUserInfo(userInfoModel);
						mListener.onLoadComplete(userInfoModel);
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
			// Transport failures reach the listener the same way for all three request types.
			mListener.onLoadComplete(HttpErrorModel);
		}
	};

}
