/*
 * Loads sign-in data: a day's sign detail, and the sign rule list for the user's kindergarten.
 * Both requests share customHttpHandler, whose switch on requestType picks HomeSignDetailModel or
 * HomeSignRuleModel. Each method stores its code and passes the matching constant with this
 * presenter, a RequestTyped, to forRequest. setRequestType writes the same field the switch reads.
 * The rule list takes its kindergarten id and token from the user record loaded once in the
 * constructor.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignDetailModel;
import com.velneto.model.home.HomeSignRuleModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignDetailPresenter implements Api.RequestTyped {

    final int GETSIGNDETAIL = 0x01;
    final int SIGNRULELIST = 0x02;
    /**
     * Holds the code of the last request started, or the last value given to setRequestType; the
     * shared handler reads it when a success arrives.
     */
    int requestType = 0x01;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;

    public HomeSignDetailPresenter(ILoadPVListener listener) {
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                // Only two codes are handled; any other value in requestType means a successful
                // response is not delivered.
                switch (requestType) {
                    case GETSIGNDETAIL:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeSignDetailModel adv = ParseJsonUtils.getBean((String) bean, HomeSignDetailModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case SIGNRULELIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeSignRuleModel adv = ParseJsonUtils.getBean((String) bean, HomeSignRuleModel.class);
                                mListener.onLoadComplete(adv);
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
        // The user record is read once here. getSignRuleList dereferences user.getData(), so a
        // null record or null data makes that call throw.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    private UserInfoModel user;

    /**
     * Takes the token and date from the caller and sends them unchanged, without using the stored
     * user.
     */
    public void getSigndetail(Context context,String token,String date) {
        requestType = GETSIGNDETAIL;

        final String web = "http://203.0.113.1/mobilev4/sign/detail";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("date", date);
        // Passes the constant rather than the field, though the two are equal at this point
        // because requestType was just set.
        Api.getInstance(context).getData(web, map, customHttpHandler.forRequest(GETSIGNDETAIL, this));
    }

    /**
     * Takes no token or id from the caller; both come from the user stored at construction.
     */
    public void getSignRuleList(Context context){
        requestType = SIGNRULELIST;
        final String web = "http://203.0.113.1/AppParent2/sign/TruleList";
        Map<String,String> map = new HashMap<>();
        map.put("kindergarten_id",user.getData().getKindergarten_id());
        map.put("token",user.getData().getToken());
        Api.getInstance(context).getData(web,map,customHttpHandler.forRequest(SIGNRULELIST, this));
    }

    /**
     * Writing here changes which branch the shared handler takes for the next success, whichever
     * request that success belongs to.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }
}
