/*
 * Sends the grow-list, kid-info, comment, comment-delete, delete and praise requests through Api,
 * and hands each parsed reply to the ILoadPVListener given at construction. Each request method
 * records its kind in requestType, fills a parameter map and passes a wrapper made by handlerFor.
 * On success, the wrapper writes its own kind back into requestType before delegating to
 * customHttpHandler. So a reply is parsed by the kind of the request that produced it, even when a
 * later call has changed the field. customHttpHandler picks the model class from requestType, and
 * closeHttp cancels it along with every wrapper still pending.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowListPresenter {
    /**
     * Receives every outcome: the parsed model, an HttpErrorModel passed through unchanged, or
     * HttpErrorModel.createError() when parsing throws.
     */
    ILoadPVListener mListener;
    /**
     * Loaded once in the constructor and never reassigned, so commentGrow keeps using this
     * snapshot even if the stored user changes later.
     */
    private UserInfoModel user;

    /**
     * Request kinds read only by this class's own switch, so they only need to be distinct from
     * each other.
     */
    final int GETGROWLIST = 1, DELGROW = 2, COMMENTGROW = 3, PRAISEGROW = 4, DELCOMMENTGROW = 5, GETKIDINFO = 6;
    /**
     * Shared by all requests: each request method writes it, each wrapper rewrites it just before
     * delegating, and onSuccess reads it to choose the model class.
     */
    int requestType = GETGROWLIST;

    public GrowListPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Shared parser behind every wrapper; failures go straight to the listener, while successes
     * are dispatched on requestType.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object objMode) {
            // A value matching no case calls no listener method; for example, requestType 5 parses
            // the reply as DelcomGrowModel.
            switch (requestType) {
                case GETGROWLIST:
                    try {
                        // Api may deliver an HttpErrorModel through onSuccess, so it is forwarded
                        // as is rather than cast to String.
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            // The String cast and the JSON parse sit inside the try, so a
                            // non-String object or malformed JSON ends in createError() instead of
                            // an exception escaping the callback.
                            GrowListModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, GrowListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELGROW:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case COMMENTGROW:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            CommentGrowModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, CommentGrowModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case PRAISEGROW:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELCOMMENTGROW:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            DelcomGrowModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, DelcomGrowModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETKIDINFO:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            KidInfoModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, KidInfoModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    };

    /**
     * Cancels the shared handler first, then each wrapper whose reply has not yet arrived.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
        // Iterates over a copy, so the loop stays valid if a callback removes a wrapper from
        // handlers while it runs.
        for (Api.CustomHttpHandler handler : new ArrayList<Api.CustomHttpHandler>(handlers)) {
            handler.onCancel();
        }
        // Drops the wrappers that were cancelled but never called back, so the list is empty after
        // closing.
        handlers.clear();
    }

    /**
     * Wrappers still waiting for a reply: added by handlerFor, removed by their own callback or
     * cleared by closeHttp.
     */
    private final List<Api.CustomHttpHandler> handlers = new ArrayList<Api.CustomHttpHandler>();

    /**
     * Builds a per-request handler that remembers type, registers it in handlers and unregisters
     * it when either callback fires.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        Api.CustomHttpHandler handler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                // The failure path leaves requestType alone because customHttpHandler.onFailure
                // never reads it.
                handlers.remove(this);
                customHttpHandler.onFailure(errorModel);
            }

            @Override
            public void onSuccess(Object objMode) {
                handlers.remove(this);
                // Restores this request's kind right before parsing. Example: getGrowList and then
                // praiseGrow are sent before either replies, so the field holds 4. When the
                // grow-list reply arrives, its wrapper sets 1, and the reply is parsed as
                // GrowListModel.
                requestType = type;
                customHttpHandler.onSuccess(objMode);
            }
        };
        handlers.add(handler);
        return handler;
    }

    /**
     * 获取成长册列表
     *
     * @param context
     * @param token
     * @param id
     */
    public void getGrowList(Context context, String token, String id) {
        // The wrapper rewrites this value before parsing, so it is the type passed to handlerFor
        // that decides how the reply is parsed.
        requestType = GETGROWLIST;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("id", id);
        String interface_url = "http://203.0.113.1/AppParent/Grow";
        // A new wrapper for each call lets overlapping requests each keep their own kind.
        Api.getInstance(context).getData(interface_url, map, handlerFor(GETGROWLIST));
    }

    /**
     * 获取幼儿相关信息
     */
    public void getKidInfo(Context context, String kid_sid) {
        requestType = GETKIDINFO;
        Map<String, String> map = new HashMap<String, String>();
        // kid_sid is the only parameter, and it is sent under the "token" key.
        map.put("token", kid_sid);
        String interface_url = "http://203.0.113.1/AppParent/User/kidinfo";
        Api.getInstance(context).getData(interface_url, map, handlerFor(GETKIDINFO));
    }

    /**
     * 评论成长册
     *
     * @param context
     * @param token           token
     * @param growup_id       成长册ID
     * @param content         内容
     * @param reply_accoun_id 回复用户ID
     */
    public void commentGrow(Context context, String token, String growup_id, String content, String reply_accoun_id) {
        requestType = COMMENTGROW;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("growup_id", growup_id);
        map.put("content", content);
        // The account id comes from the user cached at construction; user and its data must be
        // non-null here.
        map.put("account_id", user.getData().getId());
        // reply_account_id is added only for a non-null, non-empty id; otherwise the key is left
        // out of the map.
        if (!TextUtils.isEmpty(reply_accoun_id)) {
            map.put("reply_account_id", reply_accoun_id);
        }
        String interface_url = "http://203.0.113.1/AppParent/Grow/addComment";
        Api.getInstance(context).getData(interface_url, map, handlerFor(COMMENTGROW));
    }

    /**
     * 删除成长册评论
     *
     * @param context
     * @param token
     * @param comment_id 评论ID
     */
    public void delCommentGrow(Context context, String token, String comment_id) {
        requestType = DELCOMMENTGROW;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("comment_id", comment_id);
        String interface_url = "http://203.0.113.1/AppParent/Grow/delComment";
        Api.getInstance(context).getData(interface_url, map, handlerFor(DELCOMMENTGROW));
    }

    /**
     * 删除成长册
     *
     * @param context
     * @param token
     * @param grow_id
     */
    public void delGrow(Context context, String token, String grow_id) {
        requestType = DELGROW;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // The grow id is sent under the same growup_id key that commentGrow uses.
        map.put("growup_id", grow_id);
        String interface_url = "http://203.0.113.1/AppParent/Grow/delete";
        Api.getInstance(context).getData(interface_url, map, handlerFor(DELGROW));
    }

    /**
     * 赞成长册
     *
     * @param context
     * @param token
     * @param grow_id
     */
    public void praiseGrow(Context context, String token, String grow_id) {
        requestType = PRAISEGROW;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // The reply is parsed as HttpSuccessModel, the same model delGrow's reply uses.
        map.put("growup_id", grow_id);
        String interface_url = "http://203.0.113.1/AppParent/Grow/addPraise";
        Api.getInstance(context).getData(interface_url, map, handlerFor(PRAISEGROW));
    }
}
