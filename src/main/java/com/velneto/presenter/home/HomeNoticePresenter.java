/*
 * Sends the notice requests for the current user and turns each reply into a model for one
 * ILoadPVListener: the notice list, praise, batch read, the read-user list, read count, confirm,
 * and listing, adding and deleting comments. Every request method except addNoticeState stores a
 * type code in requestType and then passes the single shared customHttpHandler. That handler's
 * onSuccess switches on the field to choose the model class, so the code read when a reply arrives
 * is whatever was stored last. addNoticeState builds its own handler and leaves requestType
 * untouched. The token comes from the caller in getNoticeList and addNoticeState, and from the
 * user loaded at construction in every other method.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/**
 * 园区通知P
 */
public class HomeNoticePresenter implements Api.RequestTyped {

    /**
     * Type codes for requestType. They are compared only in the onSuccess switch, so the values
     * just have to differ from one another.
     */
    final int GETNOTICELIST = 0x01;
    final int ADDNOTICEPRAISE = 0x02;
    final int READBATCH = 0x03;
    final int GETNOTICEREADLIST = 0x04;
    final int UPREADNUM = 0x05;
    final int ADDCONFIRM = 0x06;
    final int GETNOTICECOMMENTLIST = 0x07;
    final int ADDNOTICECOMMENT = 0x08;
    final int DELETECOMMENT = 0x09;

    /**
     * Written by each request method before it sends and read by onSuccess to pick a parser. It
     * starts as GETNOTICELIST.
     */
    int requestType = GETNOTICELIST;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;
    private UserInfoModel user;

    public HomeNoticePresenter(ILoadPVListener listener) {
        // The handler is built before mListener is assigned, but its callbacks only read mListener
        // when a reply arrives, which follows a request made on the finished object.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {
                // Each branch forwards an HttpErrorModel bean unchanged; otherwise the bean is
                // cast to String and parsed as JSON. A failed cast or parse is reported as
                // HttpErrorModel.createError() rather than thrown. All nine codes have a case, but
                // any other value stored through setRequestType matches none, and the listener
                // gets no call.
                switch (requestType) {
                    case GETNOTICELIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeNoticeListModel model = ParseJsonUtils.getBean((String) bean, HomeNoticeListModel.class);
                                mListener.onLoadComplete(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // These six write actions share one branch because each reply is read as a
                    // plain HttpSuccessModel.
                    case ADDNOTICEPRAISE:
                    case READBATCH:
                    case UPREADNUM:
                    case ADDCONFIRM:
                    case ADDNOTICECOMMENT:
                    case DELETECOMMENT:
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
                    case GETNOTICEREADLIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeNoticeDetailReadListModel model = ParseJsonUtils.getBean((String) bean, HomeNoticeDetailReadListModel.class);
                                mListener.onLoadComplete(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETNOTICECOMMENTLIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeNoticeDetailCommentListModel model = ParseJsonUtils.getBean((String) bean, HomeNoticeDetailCommentListModel.class);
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
        // Loaded once, so every method that calls user.getData().getToken() sends the token stored
        // at construction time. If user or its data is null, those methods throw
        // NullPointerException.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mListener = listener;
    }

    /**
     * Cancels only through the shared handler. The separate handler created in addNoticeState is
     * not reached by this call.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Implements Api.RequestTyped so forRequest can be given this presenter. It writes the same
     * field the request methods set.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 通知列表
     *
     * @param type 0 未读，1 已读
     */
    public void getNoticeList(Context context, String token, String page, int type) {
        // Set before the request is built so that the shared switch parses the reply as
        // HomeNoticeListModel.
        requestType = GETNOTICELIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        // The int is sent as its decimal string, e.g. 1 becomes "1".
        map.put("type", String.valueOf(type));
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 通知点赞
     */
    public void addNoticePraise(Context context, String noticeId) {
        requestType = ADDNOTICEPRAISE;
        Map<String, String> map = new HashMap<>();
        // Unlike getNoticeList, the token here comes from the stored user rather than from a
        // parameter.
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/addPraise", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 批量设置已读
     *
     * @param ids 通知ID，以"|"分隔
     */
    public void readBatch(Context context, String ids) {
        requestType = READBATCH;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        // Passed through unchanged, e.g. "12|15|20" for three notices. No splitting or checking
        // happens here.
        map.put("ids", ids);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/readBatch", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 上报已读状态。与已读列表同时发出，用自己的处理器，不改 requestType
     */
    public void addNoticeState(Context context, String token, String noticeId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("notice_id", noticeId);
        map.put("user_id", userId);
        // A new handler on every call, so the reply is always parsed as HttpSuccessNoDataModel
        // whatever requestType holds. closeHttp does not cancel it.
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/addState", map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {
                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        HttpSuccessNoDataModel model = ParseJsonUtils.getBean((String) bean, HttpSuccessNoDataModel.class);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * 已读用户列表
     */
    public void getNoticereadlist(Context context, String noticeId) {
        // The reply is parsed as HomeNoticeDetailReadListModel.
        requestType = GETNOTICEREADLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/readList", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 更新阅读数
     */
    public void upReadNum(Context context, String noticeId) {
        // Shares the HttpSuccessModel branch with the other write actions.
        requestType = UPREADNUM;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/upReadNum", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 通知确认
     */
    public void addConfirm(Context context, String noticeId) {
        requestType = ADDCONFIRM;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/addConfirm", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 评论列表
     */
    public void getNoticeCommentList(Context context, String noticeId) {
        // The reply is parsed as HomeNoticeDetailCommentListModel.
        requestType = GETNOTICECOMMENTLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/comment", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 添加评论
     */
    public void addNoticeComment(Context context, String noticeId, String content) {
        requestType = ADDNOTICECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("notice_id", noticeId);
        // The content is sent as given, with no empty or length check here.
        map.put("content", content);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/addComment", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除评论
     */
    public void deleteComment(Context context, String commentId) {
        // Keyed by comment_id rather than notice_id, so the caller needs the comment's own id.
        requestType = DELETECOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("comment_id", commentId);
        Api.getInstance(context).getData("http://203.0.113.1/AppParent/notice/delComment", map, customHttpHandler.forRequest(requestType, this));
    }
}
