/*
 * Fetches one of three things for the logged-in token: the list of relatives, the list of parents,
 * or one parent's details. The parsed model, or an HttpErrorModel, goes to the listener given at
 * construction. Each request method records its kind in requestType, then sends a form map through
 * Api's getData with the single shared customHttpHandler. When the reply arrives, onSuccess uses
 * requestType to pick the model class: UserFriendModel, MoreParentModel or MoreParentInfoModel.
 * Because requestType is read at reply time, a reply is parsed according to whichever method was
 * called last.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.more.MoreParentModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝贝的亲友、家长P
 */
public class MoreKidPresenter {

    final int GETKIDFRIENDLIST = 1, GETKIDPARENTLIST = 2, GETKIDPARENTINFO = 3;
    /**
     * Starts at the friend-list type; every request method overwrites it before sending.
     */
    int requestType = GETKIDFRIENDLIST;
    ILoadPVListener mListener;

    public MoreKidPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        // Delegates to the handler's onCancel; all three requests use this same handler.
        customHttpHandler.onCancel();
    }

    // 亲友列表
    public void getKidFriendList(Context mContext, String token) {
        requestType = GETKIDFRIENDLIST;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/user/friends", maps, customHttpHandler);
    }

    // 家长列表
    public void getKidParentList(Context mContext, String token) {
        requestType = GETKIDPARENTLIST;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/user/parents", maps, customHttpHandler);
    }

    // 家长详情
    public void getKidParentInfo(Context mContext, String token, String parentId) {
        requestType = GETKIDPARENTINFO;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // parent_id chooses which parent's details come back; the two list calls send only the
        // token.
        maps.put("parent_id", parentId);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/user/parentInfo", maps, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            switch (requestType) {
                case GETKIDFRIENDLIST:
                    try {
                        // Each branch repeats one pattern: forward an HttpErrorModel unchanged,
                        // otherwise parse the JSON string into that request's model class.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            UserFriendModel model = ParseJsonUtils.getBean((String) result,
                                    UserFriendModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // A failed parse or a non-string result lands here and is reported as the
                        // generic createError model.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETKIDPARENTLIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            MoreParentModel model = ParseJsonUtils.getBean((String) result,
                                    MoreParentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETKIDPARENTINFO:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            MoreParentInfoModel model = ParseJsonUtils.getBean((String) result,
                                    MoreParentInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // requestType only ever holds one of the three values above, so no reply reaches
                // this branch.
                default:
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Transport failures skip the requestType switch and go straight to the listener.
            mListener.onLoadComplete(errorModel);
        }
    };
}
