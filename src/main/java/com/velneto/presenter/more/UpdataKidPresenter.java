/*
 * Sends three parent-app requests (read a kid's profile, update it, and list the user's friends)
 * and hands each answer to one ILoadPVListener. Each public call stores its request constant in
 * requestType, posts a token-keyed form to its endpoint, and passes the shared customHttpHandler
 * through forRequest(requestType, this). The handler's onSuccess switches on requestType to choose
 * the model class to parse, so that field is shared state linking the start of a request to the
 * handling of its reply. Server error models, parse failures and transport failures all reach the
 * listener through the same onLoadComplete.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class UpdataKidPresenter implements Api.RequestTyped {

    /**
     * Tags for the three calls: onSuccess parses replies as KidInfoModel for 1 and 2 and as
     * UserFriendModel for 3, and ignores any other value.
     */
    final int UPDATAKID = 1, KIDINFO = 2, GETUSERFRIEND = 3;
    int requestType = UPDATAKID;
    ILoadPVListener mListener;
    private UserInfoModel user;

    public UpdataKidPresenter(ILoadPVListener mListener) {

        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        // Every request goes through customHttpHandler, so cancelling here reaches the same
        // handler whichever of the three calls was made.
        customHttpHandler.onCancel();
    }

    @Override

    public void setRequestType(int type) {
        // Part of Api.RequestTyped: this replaces the tag that onSuccess switches on, so a value
        // set here decides how the next reply is parsed.
        requestType = type;
    }

    // 获取宝贝信息接口
    public void getKidInfo(Context mContext, String token) {
        // The field is set before forRequest so that the tag passed along and the field agree,
        // here 2.
        requestType = KIDINFO;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/User/kidinfo", maps, customHttpHandler.forRequest(requestType, this));
    }


    // 更新宝贝信息
    public void updataKid(Context mContext, String token, String headpic, String realname, String sex, String birthday, String relation) {
        requestType = UPDATAKID;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The server key is headerpic although the parameter is headpic. Values go in unchecked,
        // so a null argument becomes a null map entry.
        maps.put("headerpic", headpic);
        maps.put("realname", realname);
        maps.put("sex", sex);
        maps.put("birthday", birthday);
        maps.put("relation", relation);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/User/updateKid", maps, customHttpHandler.forRequest(requestType, this));
    }

    // 获取用户好友接口
    public void getUserFriend(Context mContext, String token) {
        requestType = GETUSERFRIEND;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/user/friends", maps, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * One handler instance serves every call. Its branch depends on requestType at the moment the
     * reply arrives, not on which method sent the request.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {

            switch (requestType) {
                case UPDATAKID:
                    try {
                        // A server-side error arrives as an HttpErrorModel instead of a JSON
                        // string and is passed on unchanged.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // An update reply is parsed as KidInfoModel, the same type as the read
                            // call, so listeners get one type for both calls.
                            KidInfoModel updateInfoModel = ParseJsonUtils.getBean((String) result,
                                    KidInfoModel.class);
                            mListener.onLoadComplete(updateInfoModel);
                        }
                    } catch (Exception e) {
                        // A cast or parse failure, such as a non-String or non-JSON body, becomes
                        // a generic HttpErrorModel so the listener still receives a result.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case KIDINFO:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            KidInfoModel kidInfoModel = ParseJsonUtils.getBean((String) result,
                                    KidInfoModel.class);
                            mListener.onLoadComplete(kidInfoModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETUSERFRIEND:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // Friend-list replies use UserFriendModel. As in the other branches,
                            // the raw result must be a String, or the cast fails into the catch.
                            UserFriendModel friendInfoModel = ParseJsonUtils.getBean((String) result,
                                    UserFriendModel.class);
                            mListener.onLoadComplete(friendInfoModel);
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
        public void onFailure(HttpErrorModel HttpErrorModel) {
            // Transport failures bypass the switch, so they reach the listener in the same way for
            // all three request types.
            mListener.onLoadComplete(HttpErrorModel);
        }
    };

}
