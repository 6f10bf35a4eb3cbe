/*
 * Loads community post lists and sends praise, post-delete and comment requests through Api,
 * forwarding each parsed reply to the ILoadPVListener passed to the constructor. The user read
 * from LebaosApplication's database at construction supplies the token for every request, and also
 * the account id for the paged list. Each method stores its kind in requestType and hands
 * customHttpHandler.forRequest(requestType, this) to Api, with this class acting as
 * Api.RequestTyped. onSuccess then switches on requestType to pick the model class. Both list
 * requests parse into HomeCommunityListModel.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeCommunityPresenter implements Api.RequestTyped {

    /**
     * Receives the parsed model, a passed-through HttpErrorModel, or createError() when parsing
     * throws.
     */
    ILoadPVListener mListener;
    /**
     * Never reassigned after the constructor; every request method dereferences user.getData(), so
     * both user and its data must be non-null before any request is sent.
     */
    private UserInfoModel user;

    /**
     * These numbers apply only inside this class; the same names in HomeComDeltailPresenter carry
     * other values (ADDCOMMUNITYCOMMENT is 5 here and 3 there).
     */
    final int GETCOMMUNITYLIST = 1, ADDCOMMUNITYPRAISE = 2, DELCOMMUNITY = 3, DELCOMMUNITYPRAISE = 4, ADDCOMMUNITYCOMMENT = 5, DELCOMMUNITYCOMMENT = 6, GETCOMMUNITYNEWLIST = 7;
    /**
     * Written by each request method and by setRequestType, and read by onSuccess when a reply is
     * handled.
     */
    int requestType = GETCOMMUNITYLIST;

    public HomeCommunityPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Shared by all requests; which model a reply becomes depends only on requestType at the
     * moment onSuccess runs.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object objMode) {
            // GETCOMMUNITYLIST (1) and GETCOMMUNITYNEWLIST (7) both end in HomeCommunityListModel;
            // a value matching no case calls no listener method.
            switch (requestType) {
                case GETCOMMUNITYLIST:
                    try {
                        // An HttpErrorModel can arrive through onSuccess and is forwarded without
                        // parsing.
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            // The cast and parse are inside the try, so a non-String object or
                            // malformed JSON becomes createError().
                            HomeCommunityListModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, HomeCommunityListModel.class);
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
                case DELCOMMUNITY:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            // DELCOMMUNITY and DELCOMMUNITYCOMMENT both parse into DelGrowModel.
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
                // This is the last case, so reaching the end of the switch ends it without a
                // break.
                case GETCOMMUNITYNEWLIST:
                    try {
                        if (objMode instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) objMode);
                        } else {
                            HomeCommunityListModel bean = ParseJsonUtils.getBean(
                                    (String) objMode, HomeCommunityListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
            }
        }
    };

    /**
     * Api.RequestTyped hook that overwrites the kind the switch reads, with no range check; a
     * value outside 1 to 7 leaves a reply unhandled.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * Posts the stored user's token together with id and categ to group/lists; the reply is
     * handled as GETCOMMUNITYLIST.
     */
    public void getCommunityList(Context context, String token, String id, String categ) {
        requestType = GETCOMMUNITYLIST;
        Map<String, String> map = new HashMap<String, String>();
        // The token sent is the one from the user loaded at construction.
        map.put("token", user.getData().getToken());
        map.put("categ", categ);
        map.put("id", id);
        String interface_url = "http://203.0.113.1/AppParent/group/lists";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 获取成长圈帖子列表
     *
     * @param page_size
     * @param page
     */
    public void getCommunityList(Context context, int page_size, int page) {
        // Uses its own code, GETCOMMUNITYNEWLIST, so the reply dispatches to the last case even
        // though it parses into the same model as the other list request.
        requestType = GETCOMMUNITYNEWLIST;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        map.put("account_id", user.getData().getId());
        // The ints are turned into decimal strings by concatenation; for example, page_size 20 and
        // page 1 are sent as "20" and "1".
        map.put("page_size", page_size + "");
        map.put("page", page + "");
        String interface_url = "http://203.0.113.1/AppParent/Group";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 成长圈点赞
     *
     * @param group_id
     */
    public void addCommunityPraise(Context context, String group_id) {
        requestType = ADDCOMMUNITYPRAISE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        map.put("group_id", group_id);
        // A successful reply is parsed as PraiseGrowModel.
        String interface_url = "http://203.0.113.1/AppParent/group/addPraise";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 取消赞
     *
     * @param group_id 帖子ID
     */
    public void delCommunityPraise(Context context, String group_id) {
        requestType = DELCOMMUNITYPRAISE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        map.put("group_id", group_id);
        // The cancel reply is parsed as HttpSuccessModel, while the add-praise reply uses
        // PraiseGrowModel.
        String interface_url = "http://203.0.113.1/AppParent/group/cancelPraise";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除帖子
     *
     * @param group_id 帖子ID
     */
    public void delCommunity(Context context, String group_id) {
        requestType = DELCOMMUNITY;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        map.put("group_id", group_id);
        // A successful delete reply is parsed as DelGrowModel.
        String interface_url = "http://203.0.113.1/AppParent/group/delete";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }


    /**
     * 评论帖子
     *
     * @param group_id  帖子ID
     * @param r_acc_id  要回复者id
     * @param r_acc_typ 要回复者类型
     * @param content   评论内容
     */
    public void addComment(Context context, String group_id,
                           String content, String r_acc_id, String r_acc_typ) {
        requestType = ADDCOMMUNITYCOMMENT;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        map.put("group_id", group_id);
        map.put("content", content);
        // reply_to_account_id is sent only for a non-null, non-empty id.
        if (!TextUtils.isEmpty(r_acc_id)) {
            map.put("reply_to_account_id", r_acc_id);
        }
        // r_acc_typ must be non-null because equals is called on it. Only "-1" leaves the key out;
        // any other value, including an empty string, is sent.
        if (!r_acc_typ.equals("-1")) {
            map.put("replyer_to_type", r_acc_typ);
        }
        String interface_url = "http://203.0.113.1/AppParent/group/addComment";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除评论
     *
     * @param comment_id 评论ID
     */
    public void delComment(Context context, String comment_id) {
        requestType = DELCOMMUNITYCOMMENT;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getData().getToken());
        // The reply is parsed as DelGrowModel, the same model the post-delete reply uses.
        map.put("comment_id", comment_id);
        String interface_url = "http://203.0.113.1/AppParent/Group/delComment";
        Api.getInstance(context).getData(interface_url, map, customHttpHandler.forRequest(requestType, this));
    }
}
