/*
 * Sends two requests that need no logged-in user: one asks the server to text a verification code
 * to a phone number, and one resets the password with that code and an MD5 password. Each outcome
 * goes to the ILoadPVListener given at construction. Both calls store which request was made in
 * requestType, then send a form map through Api's getData with the one shared customHttpHandler.
 * That handler turns either an HttpErrorModel or a JSON string into a listener callback, and
 * closeHttp cancels through the same handler.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码、找回密码P（未登录时使用，不读当前用户）
 */
public class ForgetPswPresenter {

    final int SENTMESSAGE = 1, FORGETPSW = 2;
    /**
     * Read when a reply arrives, not when the request is sent, so the branch taken follows the
     * most recent call made on this presenter.
     */
    int requestType = SENTMESSAGE;
    ILoadPVListener mListener;

    public ForgetPswPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 发送短信验证码
     */
    public void sentMessage(Context mContext, String phone) {
        requestType = SENTMESSAGE;
        Map<String, String> maps = new HashMap<>();
        maps.put("tel", phone);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/login/sendMessage", maps, customHttpHandler);
    }

    /**
     * 找回密码
     *
     * @param md5pwd 新密码（MD5）
     * @param code   短信验证码
     */
    public void forgetPSW(Context mContext, String phone, String md5pwd, String code) {
        requestType = FORGETPSW;
        Map<String, String> maps = new HashMap<>();
        maps.put("tel", phone);
        maps.put("password", md5pwd);
        maps.put("code", code);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/login/forgetPwd", maps, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            // Both request types share one branch, because either reply is parsed as an
            // HttpSuccessModel.
            switch (requestType) {
                case SENTMESSAGE:
                case FORGETPSW:
                    try {
                        // Api may hand an HttpErrorModel to onSuccess instead of a string; it is
                        // forwarded unchanged.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) result,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // A parse or cast failure becomes the generic error from createError, so
                        // the listener still gets a callback instead of an exception.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }
    };
}
