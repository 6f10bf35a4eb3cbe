/*
 * Asks the server for two external media links, one per public method, and passes the reply to the
 * listener as an HttpSuccessModel or an HttpErrorModel. Both methods post only the stored token
 * through the Api singleton and share customHttpHandler, which has no request type: every reply is
 * parsed the same way, so the listener cannot tell from the model class which link came back.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/*
 * @描述        喜玛拉雅p
 */
public class HomeKidPlayPresenter {
    ILoadPVListener mListener;
    /**
     * Loaded once in the constructor from the application database; its token is reused for every
     * request, and a null record makes the request methods throw.
     */
    private UserInfoModel user;

    public HomeKidPlayPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel callBackModel) {
            mListener.onLoadComplete(callBackModel);
        }

        @Override
        public void onSuccess(Object result) {

            // A result that is neither an HttpErrorModel nor a String fails the cast and ends in
            // the generic error below.
            try {
                if (result instanceof HttpErrorModel) {
                    mListener.onLoadComplete((HttpErrorModel) result);
                } else {
                    HttpSuccessModel bean = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
                    mListener.onLoadComplete(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };

    //获取喜马拉雅
    public void getXmalayaUrl(Context mContext) {
        Map<String, String> map = new HashMap<>();
        // Only the token is sent; the endpoint alone decides which link is returned.
        map.put("token", user.getData().getToken());
        Api.getInstance(mContext).getData("http://203.0.113.1/mobilev4/ExternalLinks/ximalaya",map,customHttpHandler);
    }

    //获取优酷视频
    public void getYoukuUrl(Context mContext) {
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        Api.getInstance(mContext).getData("http://203.0.113.1/mobilev4/ExternalLinks/yuku",map,customHttpHandler);
    }

    //关闭网络请求
    public void closeHttp() {
        // Cancels through the handler shared by both link requests.
        customHttpHandler.onCancel();
    }
}
