/*
 * Sends the leave requests for the stored user and hands each parsed reply to an ILoadPVListener:
 * leave records by date, adding a leave, the teacher list, adding and deleting leave comments, and
 * deleting a leave. Every request method records its type code in requestType and builds a map
 * whose token comes from the user loaded at construction. It then sends the map through Api with
 * the single shared handler and itself. When a reply arrives, onSuccess switches on requestType to
 * pick the model class and calls onLoadComplete with the model or an HttpErrorModel.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class HomeSignLeavePresenter implements Api.RequestTyped {
    /**
     * Codes 1 to 5 tie each request method to its case in onSuccess, so adding a request needs
     * both a constant here and a matching case there.
     */
    final int GETSIGNLEAVELIST = 1;
    final int ADDSIGNLEAVELIST = 2;
    final int GETTEACHERLIST = 3;
    final int ADDLEAVECOMMENT = 4;
    final int DELLEAVECOMMENT = 5;
    Api.CustomHttpHandler customHttpHandler;
    ILoadPVListener mListener;
    // Selects how a response is parsed; each request's handler (Api.CustomHttpHandler.forRequest) sets it to the type it was sent with
    int requestType = GETSIGNLEAVELIST;
    /**
     * Loaded once in the constructor; every request method reads the token from it, so a null
     * record or null data makes those methods throw NullPointerException.
     */
    private UserInfoModel user;

    /**
     * Delegates to the shared handler's onCancel, which serves every request type.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Overwrites requestType from outside the request methods, which changes the case onSuccess
     * takes for the next reply it parses.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    public HomeSignLeavePresenter(ILoadPVListener view) {
        // One handler serves all request types; its callbacks read mListener only when they run,
        // which is after the listener is assigned below.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorMsg) {
                mListener.onLoadComplete(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // requestType is read when the reply arrives, not when the request was made; a
                // value outside 1 to 5 matches no case, so the listener gets no callback.
                switch (requestType) {
                    case GETSIGNLEAVELIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            // Anything that is neither an HttpErrorModel nor a String fails this
                            // cast, and the ClassCastException lands in the catch below like a
                            // parse failure.
                            HomeSignLeaveListModel model = ParseJsonUtils.getBean((String) data, HomeSignLeaveListModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Because onLoadComplete is called inside the try, an exception thrown
                            // by the listener itself also ends up here and triggers a second
                            // callback carrying this generic error.
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDSIGNLEAVELIST:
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
                    case GETTEACHERLIST:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            HomeSignTeacherListModel model = ParseJsonUtils.getBean((String) data, HomeSignTeacherListModel.class);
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
                    case DELLEAVECOMMENT:
                        try {
                            if (data instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) data);
                                return;
                            }
                            // Both delLeaveComment and delLeave send type 5, so their replies are
                            // parsed here as the same model.
                            HttpSuccessNoDataModel model = ParseJsonUtils.getBean((String) data, HttpSuccessNoDataModel.class);
                            mListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        };
        // Read from the application's database once; later requests reuse this object rather than
        // reloading it.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        mListener = view;

    }

    /**
     * requestType is set before sending so the reply is parsed as a HomeSignLeaveListModel; the
     * date is sent as given, and HashMap accepts a null value.
     */
    public void getSignLeaveList(Context context, String date) {
        requestType = GETSIGNLEAVELIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("date", date);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/leave", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Parameter names differ from the keys sent: title goes under content and leavelen under
     * leave_len; all values are strings passed through without checks.
     */
    public void addSignLeave(Context context, String title, String start_time, String end_time, String teacher_id, String leavelen, String reslist, String res_type) {
        requestType = ADDSIGNLEAVELIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("content", title);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("teacher_id", teacher_id);
        map.put("leave_len", leavelen);
        map.put("reslist", reslist);
        map.put("res_type", res_type);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/addleave", map, customHttpHandler.forRequest(requestType, this));
    }

    public void getTeacherlist(Context context) {
        requestType = GETTEACHERLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/teachtist", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Posts to the same addleavecomment endpoint as HomeSignPresenter.addLeaveComment; the reply
     * is parsed as HttpSuccessModel.
     */
    public void addLeaveComment(Context context, String leave_id, String content, String reply_to_account_id, String replyer_to_type) {
        requestType = ADDLEAVECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("leave_id", leave_id);
        map.put("content", content);
        map.put("reply_to_account_id", reply_to_account_id);
        map.put("replyer_to_type", replyer_to_type);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/addleavecomment", map, customHttpHandler.forRequest(requestType, this));
    }

    public void delLeaveComment(Context context, String id) {
        requestType = DELLEAVECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("id", id);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/sign/delLevelComm", map, customHttpHandler.forRequest(requestType, this));
    }

    public void delLeave(Context context, String id) {
        // Reuses the comment-deletion type rather than a code of its own, so the reply goes
        // through the same HttpSuccessNoDataModel case.
        requestType = DELLEAVECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("id", id);
        Api.getInstance(context).
                getData("http://203.0.113.21/AppParent2/Sign/delLevel", map, customHttpHandler.forRequest(requestType, this));

    }

}
