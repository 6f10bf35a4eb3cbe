/*
 * Sends community-post requests (comment list, add and cancel praise, add and delete comment,
 * delete post) through Api, and forwards each parsed reply to the ILoadPVListener from the
 * constructor. Each request method stores its kind in requestType and passes
 * customHttpHandler.forRequest(requestType, this) to Api. The presenter is handed over as an
 * Api.RequestTyped, whose setRequestType overwrites that field. onSuccess switches on the field's
 * value at the time the reply is handled to choose the model class. closeHttp cancels
 * customHttpHandler only.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class HomeComDeltailPresenter implements Api.RequestTyped {

    /**
     * Receives the parsed model, a passed-through HttpErrorModel, or createError() when parsing
     * throws.
     */
    ILoadPVListener mListener;

    /**
     * These codes belong to this class alone; HomeCommunityPresenter uses other numbers for the
     * same names (DELCOMMUNITY is 6 here and 3 there), so a code from one must not be fed to the
     * other's setRequestType.
     */
    final int GETCOMMUNITYCOMMENT = 1, ADDCOMMUNITYPRAISE = 2, ADDCOMMUNITYCOMMENT = 3, DELCOMMUNITYCOMMENT = 4, DELCOMMUNITYPRAISE = 5, DELCOMMUNITY = 6;
    /**
     * Written by every request method and by setRequestType, and read by onSuccess when a reply
     * arrives.
     */
    int requestType = GETCOMMUNITYCOMMENT;

    public HomeComDeltailPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One handler shared by all requests; its switch, not the handler instance, decides how a
     * reply is parsed.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object objMode) {
            // Several kinds share a model: DELCOMMUNITYCOMMENT (4) and DELCOMMUNITY (6) both parse
            // DelGrowModel. A value matching no case calls no listener method.
            switch (requestType) {
                case GETCOMMUNITYCOMMENT:
                    try {
                        // An HttpErrorModel may arrive through onSuccess and is forwarded without
                        // parsing.
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            // The cast and parse are inside the try, so a non-String object or bad
                            // JSON becomes createError().
                            HomeComCommentListModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, HomeComCommentListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMUNITYPRAISE:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            PraiseGrowModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, PraiseGrowModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMUNITYCOMMENT:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            CommentGrowModel bean = ParseJsonUtils.getBean((String) objMode, CommentGrowModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELCOMMUNITYCOMMENT:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            DelGrowModel bean = ParseJsonUtils.getBean((String) objMode, DelGrowModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELCOMMUNITYPRAISE:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) objMode, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELCOMMUNITY:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            DelGrowModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, DelGrowModel.class);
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
     * Only the shared handler is cancelled; this class keeps no list of per-request handlers.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Api.RequestTyped hook that replaces the kind onSuccess switches on. It does no range check,
     * so a reply handled while the value is outside 1 to 6 reaches no case and the listener is not
     * called.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 删除成长圈帖子
     *
     * @param context
     * @param token
     * @param groupId
     */
    public void delCommunity(Context context, String token, String groupId) {
        // Set before forRequest is called, because forRequest receives the field's current value.
        requestType = DELCOMMUNITY;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("group_id", groupId);
        String interface_url = "http://203.0.113.1/AppParent/group/delete";
        // forRequest gets the kind as it stands now, together with this presenter as the
        // RequestTyped target.
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 获取成长圈详情评论列表
     *
     * @param token
     * @param group_id  成长圈ID
     * @param page      页码
     */
    public void getComCommentList(Context context, String token, String group_id, String page) {
        requestType = GETCOMMUNITYCOMMENT;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("group_id", group_id);
        // page is sent exactly as the caller formatted it.
        map.put("page", page);
        String interface_url = "http://203.0.113.1/AppParent/group/comment";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * ＊添加赞帖子
     *
     * @param context
     * @param token
     * @param group_id
     */
    public void addCommunityPraise(Context context, String token, String group_id) {
        requestType = ADDCOMMUNITYPRAISE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("group_id", group_id);
        // A successful reply is parsed as PraiseGrowModel.
        String interface_url = "http://203.0.113.1/AppParent/group/addPraise";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 取消赞帖子
     *
     * @param context
     * @param token
     * @param group_id
     */
    public void delCommunityPraise(Context context, String token, String group_id) {
        requestType = DELCOMMUNITYPRAISE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("group_id", group_id);
        // The cancel reply is parsed as HttpSuccessModel, unlike the add-praise reply, which uses
        // PraiseGrowModel.
        String interface_url = "http://203.0.113.1/AppParent/group/cancelPraise";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除帖子评论
     *
     * @param context
     * @param token
     * @param comment_id
     */
    public void delComComment(Context context, String token, String comment_id) {
        requestType = DELCOMMUNITYCOMMENT;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // The reply is parsed as DelGrowModel, the same model the post-delete reply uses.
        map.put("comment_id", comment_id);
        String interface_url = "http://203.0.113.1/AppParent/Group/delComment";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }


    /**
     * 添加帖子评论
     *
     * @param context
     * @param token
     * @param group_id  帖子ID
     * @param r_acc_id  要回复者id
     * @param r_acc_typ 要回复者类型
     * @param content   评论内容
     */
    public void addComComment(Context context, String token, String group_id,
                              String content, String r_acc_id, String r_acc_typ) {
        requestType = ADDCOMMUNITYCOMMENT;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("group_id", group_id);
        map.put("content", content);
        // reply_to_account_id is sent only when the id is non-null and non-empty.
        if (!TextUtils.isEmpty(r_acc_id)) {
            map.put("reply_to_account_id", r_acc_id);
        }
        // replyer_to_type is left out when the type is null, empty or "-1"; any other value, for
        // example "2", is sent unchanged.
        if (!TextUtils.isEmpty(r_acc_typ) && !r_acc_typ.equals("-1")) {
            map.put("replyer_to_type", r_acc_typ);
        }
        String interface_url = "http://203.0.113.1/AppParent/group/addComment";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }
}
