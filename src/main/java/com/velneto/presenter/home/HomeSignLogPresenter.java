/*
 * Fetches the sign-in log for a given date and hands the parsed HomeSignLogModel, or an
 * HttpErrorModel, to an ILoadPVListener. The caller supplies the token. The handler is passed to
 * Api directly rather than through forRequest, so onSuccess relies on requestType, which nothing
 * in this class sets to anything but 1.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLogPresenter {

    final int GETSIGNLOGLIST = 1;

    Api.CustomHttpHandler customHttpHandler;
    ILoadPVListener mListener;
    int requestType = GETSIGNLOGLIST;


    public HomeSignLogPresenter(ILoadPVListener view) {
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorMsg) {
                mListener.onLoadComplete(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // With a single case, a reply that is neither an HttpErrorModel nor a parseable
                // String is still reported as the generic error from createError.
                switch (requestType) {
                    case GETSIGNLOGLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HomeSignLogModel model = ParseJsonUtils.getBean((String) data, HomeSignLogModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                }

            }
        };

        mListener = view;

    }

    public void getSignLogList(Context context, String token, String date) {
        requestType = GETSIGNLOGLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("date", date);
        // Sends token and date only; this class has no method that cancels the request.
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/logs", map, customHttpHandler);
    }

}
