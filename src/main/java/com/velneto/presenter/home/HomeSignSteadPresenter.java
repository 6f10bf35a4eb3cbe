/*
 * Lists stead records for a date, adds one and deletes one by id, handing each parsed reply or
 * HttpErrorModel to an ILoadPVListener. Each request method sets requestType, builds a map around
 * the caller's token and sends it through Api with the shared handler and this presenter.
 * onSuccess switches on requestType to pick the model class. Cast or parse exceptions become
 * HttpErrorModel.createError(), and closeHttp cancels through the same handler.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class HomeSignSteadPresenter implements Api.RequestTyped {

    /**
     * Codes 1 to 3 tie each request method to its case in onSuccess; values outside that range
     * match no case and get no callback.
     */
    final int GETSIGNSTEADLIST = 1;
    final int ADDSIGNSTEADLIST = 2;
    final int DELETESTEAD = 3;

    Api.CustomHttpHandler customHttpHandler;
    ILoadPVListener mListener;
    int requestType = GETSIGNSTEADLIST;


    public HomeSignSteadPresenter(ILoadPVListener listener) {
        // The handler is created before mListener is assigned below; that order works because the
        // callbacks read the field only when a reply arrives, after a request method has been
        // called.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorMsg) {
                mListener.onLoadComplete(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // The type is read at reply time, so it reflects the latest request method or
                // setRequestType call.
                switch (requestType) {
                    case GETSIGNSTEADLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HomeSignSteadListModel model = ParseJsonUtils.getBean((String) data, HomeSignSteadListModel.class);
                            mListener.onLoadComplete(model);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDSIGNSTEADLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            // Adding and deleting both parse into HttpSuccessModel, so the
                            // listener cannot tell the two replies apart by model class alone.
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) data, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELETESTEAD:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) data, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        };

        mListener = listener;
    }

    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    /**
     * Overwrites requestType, changing how the next reply is parsed.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * Sends token and date; the reply is parsed as HomeSignSteadListModel.
     */
    public void getSignSteadList(Context context, String token,String date) {

        requestType = GETSIGNSTEADLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("date", date);

        Api.getInstance(context).getData("http://203.0.113.21/AppParent2/sign/Instead", map, customHttpHandler.forRequest(requestType, this));

    }

    /**
     * All five values are strings sent as given, need_confirm included; this call goes to an
     * AppParent path while the list and delete calls use AppParent2.
     */
    public void addSignStead(Context context, String token, String content, String instead_man, String instead_tel, String need_confirm) {
        requestType = ADDSIGNSTEADLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        map.put("instead_man", instead_man);
        map.put("instead_tel", instead_tel);
        map.put("need_confirm", need_confirm);

        Api.getInstance(context).getData("http://203.0.113.21/AppParent/sign/addInstead", map, customHttpHandler.forRequest(requestType, this));
    }

    public void deleteStead(Context context, String token, String id) {
        requestType = DELETESTEAD;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);

        Api.getInstance(context).getData("http://203.0.113.21/AppParent2/Sign/delinstead", map, customHttpHandler.forRequest(requestType, this));
    }
}
