/*
 * Sends a password change and passes the parsed MoreChangepswModel, or an HttpErrorModel, to one
 * ILoadPVListener. changePsw sets requestType and hands customHttpHandler to the request directly,
 * without forRequest. The handler's onSuccess checks that field, which in this class is only ever
 * set to CHANGEPSW.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreChangepswModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码P
 */
public class ChangePswPresenter {

    final int CHANGEPSW = 1;
    /**
     * Only assigned CHANGEPSW, so the switch in onSuccess always takes its single case.
     */
    int requestType = CHANGEPSW;
    ILoadPVListener mListener;

    public ChangePswPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 修改密码
     *
     * @param newPsw 新密码（MD5）
     * @param oldPsw 旧密码（MD5）
     */
    public void changePsw(Context mContext, String token, String newPsw, String oldPsw) {
        requestType = CHANGEPSW;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Both passwords are sent exactly as passed. Any hashing must be done by the caller.
        maps.put("password", newPsw);
        maps.put("old_password", oldPsw);
        // Passes the handler itself rather than customHttpHandler.forRequest(...), unlike the
        // other presenters. This class does not implement RequestTyped.
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/User/changePwd", maps, customHttpHandler);
    }

    /**
     * The field initializer runs before the constructor body, so the handler exists before
     * changePsw or closeHttp can be called.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            switch (requestType) {
                case CHANGEPSW:
                    try {
                        // An HttpErrorModel result is forwarded; otherwise the String result is
                        // parsed. A cast or parse exception becomes HttpErrorModel.createError().
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            MoreChangepswModel model = ParseJsonUtils.getBean((String) result,
                                    MoreChangepswModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Any other code leaves the listener without a call.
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
