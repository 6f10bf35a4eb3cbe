/*
 * Fetches a paged food list over HTTP and reports every outcome to the listener. getFoodList
 * records the request type, builds token and page parameters and passes them to Api with one
 * shared callback, which either forwards an HttpErrorModel or parses a string result into
 * HomeFoodListModel.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeFoodListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/*
 * @描述        食谱P
 */
public class HomeHomeworkPresenter {
    ILoadPVListener mListener;

    final int GETFOODLIST = 1;

    /**
     * Chooses how onSuccess handles a result; any value other than GETFOODLIST is ignored.
     */
    int requestType = GETFOODLIST;

    public HomeHomeworkPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel callBackModel) {
            mListener.onLoadComplete(callBackModel);
        }

        @Override
        public void onSuccess(Object result) {
            if (requestType == GETFOODLIST) {
                try{
                    // A success result can still be an error model, which is passed through
                    // unparsed.
                    if (result instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) result);
                    } else {
                        // A non-string result or bad JSON throws here; the catch then reports a
                        // generic error instead.
                        HomeFoodListModel bean = ParseJsonUtils.getBean((String) result, HomeFoodListModel.class);
                        mListener.onLoadComplete(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };

    //获取食谱列表
    public void getFoodList(Context mContext, String token,String page) {
        // Set before sending so that onSuccess takes the food-list branch.
        requestType = GETFOODLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page",page);

        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent2/food",map,customHttpHandler);
    }

    //关闭网络连接
    public void closeHttp(){
        customHttpHandler.onCancel();
    }
}
