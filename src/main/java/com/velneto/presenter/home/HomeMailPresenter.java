/*
 * Sends five kinds of request through the Api singleton, each built from a map of string
 * parameters, and turns each reply into a model for the listener. Each request method first writes
 * its type into the shared requestType field, then passes that type and this presenter to
 * forRequest. The single handler built in the constructor reads requestType in onSuccess to choose
 * which class to parse the reply string into. An HttpErrorModel reply is passed on as it is, and a
 * failed cast or parse becomes HttpErrorModel.createError().
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeMailAddModel;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/**
 * 园长信箱P
 */
public class HomeMailPresenter implements Api.RequestTyped {

    /**
     * Distinct codes stored in requestType and passed to forRequest; GETMAILLIST is also the
     * starting value.
     */
    final int GETMAILLIST = 0x01;
    final int DELMAIL = 0x02;
    final int ADDREPLY = 0x03;
    final int DELCOMMENT = 0x04;
    final int ADDMAIL = 0x05;

    /**
     * Shared by all five request methods and the handler. It must hold the type of the request
     * whose reply is being handled when onSuccess runs, or the reply is parsed as the wrong model;
     * setRequestType lets it be set from outside.
     */
    int requestType = GETMAILLIST;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;

    public HomeMailPresenter(ILoadPVListener listener) {
        // Built before mListener is assigned; the callbacks read the field only when they run, so
        // they see the listener set at the end of the constructor.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {
                // Mail-list replies become HomeMailListModel, reply additions become
                // HomeMailAddModel, and deletions and new mails become a plain HttpSuccessModel; a
                // requestType outside the five codes matches no case, and the listener is not
                // called.
                switch (requestType) {
                    case GETMAILLIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                // A bean that is neither an HttpErrorModel nor a String fails this
                                // cast with ClassCastException, which the catch below turns into
                                // HttpErrorModel.createError().
                                HomeMailListModel model = ParseJsonUtils.getBean((String) bean, HomeMailListModel.class);
                                mListener.onLoadComplete(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDREPLY:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeMailAddModel model = ParseJsonUtils.getBean((String) bean, HomeMailAddModel.class);
                                mListener.onLoadComplete(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELMAIL:
                    case DELCOMMENT:
                    case ADDMAIL:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HttpSuccessModel model = ParseJsonUtils.getBean((String) bean, HttpSuccessModel.class);
                                mListener.onLoadComplete(model);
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

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 信箱列表
     *
     * @param refreshTime 按日期筛选（yyyy-MM-dd）
     */
    public void getMailList(Context context, String token, String page, String refreshTime) {
        // Set before forRequest is called, since forRequest receives requestType as its argument
        // and onSuccess later reads the field.
        requestType = GETMAILLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        // Sent under the lowercase key refreshtime; page is passed as a string, not a number.
        map.put("refreshtime", refreshTime);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/mailbox", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除信件
     */
    public void delMail(Context context, String token, String mailboxId) {
        requestType = DELMAIL;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mailbox_id", mailboxId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/mailbox/delete", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 回复信件
     */
    public void addReply(Context context, String token, String accountId, String mailboxId, String content) {
        // Carries account_id as well as mailbox_id; unlike the other write requests, its reply is
        // parsed as HomeMailAddModel.
        requestType = ADDREPLY;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("account_id", accountId);
        map.put("mailbox_id", mailboxId);
        map.put("content", content);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/mailbox/addReply", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除回复
     */
    public void delComment(Context context, String token, String commentId) {
        requestType = DELCOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("comment_id", commentId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/mailbox/delComment", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 写信给园长
     */
    public void addMail(Context context, String token, String content) {
        requestType = ADDMAIL;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/mailbox/add", map, customHttpHandler.forRequest(requestType, this));
    }
}
