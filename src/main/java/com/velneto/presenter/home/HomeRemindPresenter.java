/*
 * Manages reminders: listing them, adding one and deleting one, each through the same
 * customHttpHandler. Every request method first stores its code in requestType, then sends the
 * request through customHttpHandler.forRequest(requestType, this). When a success arrives, the
 * handler's switch reads requestType to choose between HomeRemindListModel, HomeRemindAddModel and
 * HttpSuccessModel. As the RequestTyped passed along, the presenter exposes setRequestType, which
 * writes that same field.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeRemindAddModel;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class HomeRemindPresenter implements Api.RequestTyped {

    /**
     * Codes compared in the shared handler's switch; any other value in requestType leaves a
     * successful response undelivered, since the switch has no default.
     */
    final int GETREMINDLIST = 0x01;
    final int ADDREMIND = 0x02;
    final int DELREMIND = 0x03;

    /**
     * Holds the code of the most recently started request, or whatever setRequestType last stored;
     * a response is parsed by this value when it arrives.
     */
    int requestType = 0x01;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;

    public HomeRemindPresenter(ILoadPVListener listener) {
        // One handler serves all three requests, so the parse type comes from requestType rather
        // than from the handler itself. It reads mListener at callback time, after the constructor
        // has assigned it.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                switch (requestType) {
                    case GETREMINDLIST:
                        try {
                            // Errors may arrive through onSuccess as an HttpErrorModel; anything
                            // else is cast to String, and a failed cast or parse becomes
                            // createError().
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeRemindListModel adv = ParseJsonUtils.getBean((String) bean, HomeRemindListModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDREMIND:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeRemindAddModel adv = ParseJsonUtils.getBean((String) bean, HomeRemindAddModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELREMIND:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HttpSuccessModel adv = ParseJsonUtils.getBean((String) bean, HttpSuccessModel.class);
                                mListener.onLoadComplete(adv);
                            }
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

    /**
     * The page and refreshtime strings are sent unchanged; any paging or time format is left to
     * the caller.
     */
    public void getRemindList(Context context,String token,String page,String refreshTime){
        requestType = GETREMINDLIST;
        final String web = "http://203.0.113.1/AppParent/remind";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("refreshtime",refreshTime);
        // The current code and this presenter go to forRequest along with the shared handler,
        // tying the call to the RequestTyped hook below.
        Api.getInstance(context).getData(web,map,customHttpHandler.forRequest(requestType, this));
    }

    public void addRemind(Context context,String token,String content,String remindTime,String teacherId){
        requestType = ADDREMIND;
        final String web = "http://203.0.113.1/AppParent/remind/add";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("content",content);
        map.put("remind_time",remindTime);
        map.put("teacher_id",teacherId);
        Api.getInstance(context).getData(web,map,customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Cancels the single shared handler, which all three request methods use.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Overwrites the field the handler's switch reads, so whoever calls this decides how the next
     * successful response is parsed.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * Sends the reminder id with the token; a successful reply is read only as an
     * HttpSuccessModel.
     */
    public void delRemind(Context context,String token,String remindId){
        requestType = DELREMIND;
        final String web = "http://203.0.113.1/AppParent/remind/delete";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("remind_id",remindId);
        Api.getInstance(context).getData(web,map,customHttpHandler.forRequest(requestType, this));
    }
}
