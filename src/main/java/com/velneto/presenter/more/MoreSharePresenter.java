/*
 * Fetches the content to share and reports a completed share. The parsed MoreShareInfoModel or
 * ShareUseModel, or an HttpErrorModel, goes to the listener given at construction. Each method
 * sets requestType, then gives Api's getData the handler that customHttpHandler.forRequest returns
 * for that type and this presenter. Because the presenter implements Api.RequestTyped, code
 * holding it through that interface can change requestType via setRequestType. onSuccess chooses
 * the model class from requestType as it stands when the reply is handled.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreShareInfoModel;
import com.velneto.model.more.ShareUseModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/**
 * 分享P
 */
public class MoreSharePresenter implements Api.RequestTyped {

    final int SHAREINFO = 1, SHAREUSE = 2;
    int requestType = SHAREINFO;
    ILoadPVListener mListener;

    public MoreSharePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    @Override

    public void setRequestType(int type) {
        // Replaces the value onSuccess switches on; only the two constants above have branches,
        // and any other value gives no callback.
        requestType = type;
    }

    // 分享内容
    public void shareInfo(Context mContext, String token) {
        requestType = SHAREINFO;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // requestType is set on the line above, so forRequest receives SHAREINFO here.
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Share/info", maps, customHttpHandler.forRequest(requestType, this));
    }

    // 分享成功后上报
    public void shareUse(Context mContext, String token) {
        requestType = SHAREUSE;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // forRequest receives SHAREUSE here, paired with this presenter.
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Share/use", maps, customHttpHandler.forRequest(requestType, this));
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            switch (requestType) {
                case SHAREINFO:
                    try {
                        // An HttpErrorModel passed to onSuccess is forwarded; otherwise the string
                        // is parsed as MoreShareInfoModel.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            MoreShareInfoModel model = ParseJsonUtils.getBean((String) result,
                                    MoreShareInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SHAREUSE:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            ShareUseModel model = ParseJsonUtils.getBean((String) result,
                                    ShareUseModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // Parse failures in either branch turn into the generic createError model.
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
