/*
 * Lists the user's feedback, submits new feedback, loads one feedback with its replies and posts a
 * reply, parsing each answer for one ILoadPVListener. Each request method stores a code in
 * requestType, then passes the shared customHttpHandler through forRequest. The handler's
 * onSuccess switches on that field to choose FeedbackListModel, HttpSuccessModel or
 * FeedbackReplyModel. Every request sends the token of the user loaded at construction.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/**
 * 意见反馈P
 */
public class FeedbackPresenter implements Api.RequestTyped {

    /**
     * Four codes compared only in the onSuccess switch. Values outside 1 to 4 hit the default case
     * and produce no callback.
     */
    final int GETFEEDBACKLIST = 1, ADDFEEDBACK = 2, GETFEEDBACKREPLY = 3, ADDFEEDBACKREPLY = 4;
    /**
     * Shared by the request methods and the handler, so the value present when a reply arrives
     * decides how it is parsed.
     */
    int requestType = GETFEEDBACKLIST;
    ILoadPVListener mListener;
    private UserInfoModel user;

    public FeedbackPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once. A null user or null data makes every request method throw
        // NullPointerException when it reads the token.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Cancels through the shared handler used by all four request methods.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Lets forRequest receive this presenter. It writes the same field the request methods set.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 反馈列表
     */
    public void getFeedbackList(Context mContext, String page) {
        requestType = GETFEEDBACKLIST;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getData().getToken());
        maps.put("page", page);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Feedback", maps, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 提交反馈
     *
     * @param reslist  图片key的JSON数组，没有图片时为null
     * @param videourl 视频地址，没有为"0"
     */
    public void addFeedback(Context mContext, String content, String tel, String reslist, String videourl) {
        requestType = ADDFEEDBACK;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getData().getToken());
        maps.put("content", content);
        maps.put("tel", tel);
        // Put into the map even when null, which HashMap allows.
        maps.put("reslist", reslist);
        // The parameter videourl is sent under the key video_url.
        maps.put("video_url", videourl);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Feedback/add", maps, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 反馈详情及回复列表
     */
    public void getFeedbackReply(Context mContext, String id) {
        requestType = GETFEEDBACKREPLY;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getData().getToken());
        // The id selects which feedback's details and replies come back.
        maps.put("id", id);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Feedback/reply", maps, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 回复反馈
     */
    public void addFeedbackReply(Context mContext, String id, String content) {
        requestType = ADDFEEDBACKREPLY;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getData().getToken());
        maps.put("id", id);
        maps.put("content", content);
        // The reply is read as a plain HttpSuccessModel, the same as for addFeedback.
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Feedback/addReply", maps, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * Initialized before the constructor body runs, so it is ready for the first request.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            switch (requestType) {
                case GETFEEDBACKLIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            FeedbackListModel model = ParseJsonUtils.getBean((String) result,
                                    FeedbackListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDFEEDBACK:
                // Both write actions share the HttpSuccessModel branch. Each branch forwards an
                // HttpErrorModel result, parses a String result, and turns a cast or parse
                // exception into HttpErrorModel.createError().
                case ADDFEEDBACKREPLY:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) result,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETFEEDBACKREPLY:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            FeedbackReplyModel model = ParseJsonUtils.getBean((String) result,
                                    FeedbackReplyModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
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
