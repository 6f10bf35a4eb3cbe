/*
 * Loads sign-in data and rankings and posts leave comments, handing each parsed reply or
 * HttpErrorModel to an ILoadPVListener. Each request method stores its type code in requestType,
 * puts the caller-supplied token and its other arguments in a map, and sends it through Api. It
 * passes the one shared handler and this presenter along with the map. onSuccess switches on
 * requestType to choose the model class. Replies that are error models are passed on unparsed, and
 * cast or parse exceptions become HttpErrorModel.createError().
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.home.HomeSignRankListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class HomeSignPresenter implements Api.RequestTyped {

    /**
     * Codes 1 to 4 link each request method to its case in onSuccess; a new request needs a
     * constant here and a case there.
     */
    final int GETSIGNLIST = 1;
    final int GETSIGNRANKLIST = 2;
    final int GETSIGNRANKMONTH = 3;
    final int ADDLEAVECOMMENT = 4;
    Api.CustomHttpHandler customHttpHandler;
    ILoadPVListener mListener;
    int requestType = GETSIGNLIST;

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Overwrites requestType from outside, which changes the case the next onSuccess takes.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    public HomeSignPresenter(ILoadPVListener view) {
        // One handler serves all four request types; its callbacks read mListener when they run,
        // and the listener is set just below, before any request can be sent.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorMsg) {
                mListener.onLoadComplete(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // The type is read when the reply arrives; a value outside 1 to 4 has no case and
                // produces no callback.
                switch (requestType) {
                    case GETSIGNLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HomeSignListModel model = ParseJsonUtils.getBean((String) data, HomeSignListModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            // Listener exceptions thrown inside the try are caught too, so the
                            // listener can get a second call with the generic error.
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETSIGNRANKLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HomeSignRankListModel model = ParseJsonUtils.getBean((String) data, HomeSignRankListModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETSIGNRANKMONTH:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            // The monthly ranks reply uses the same HomeSignRankListModel as the
                            // rank list, so both requests deliver the same model class.
                            HomeSignRankListModel model = ParseJsonUtils.getBean((String) data, HomeSignRankListModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDLEAVECOMMENT:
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

        mListener = view;

    }

    /**
     * The token comes from the caller rather than from a stored user, so each call sends whatever
     * token is passed in.
     */
    public void getSignList(Context context, String token, String date) {
        requestType = GETSIGNLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("date", date);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Sends only the token, to a path under mobilev4 rather than AppParent2.
     */
    public void getSignRankList(Context context, String token) {
        requestType = GETSIGNRANKLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Api.getInstance(context).
                getData("http://203.0.113.21/mobilev4/sign/ranklist", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Adds user_id to the token; the reply is parsed with the same model as getSignRankList.
     */
    public void getSignRankMonth(Context context, String token, String userId) {
        requestType = GETSIGNRANKMONTH;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent/sign/ranks", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Posts to the same addleavecomment endpoint as the leave presenter and parses the reply as
     * HttpSuccessModel.
     */
    public void addLeaveComment(Context context, String token, String leave_id, String content, String reply_to_account_id, String replyer_to_type) {
        requestType = ADDLEAVECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("leave_id", leave_id);
        map.put("content", content);
        map.put("reply_to_account_id", reply_to_account_id);
        map.put("replyer_to_type", replyer_to_type);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/addleavecomment", map, customHttpHandler.forRequest(requestType, this));
    }
}
