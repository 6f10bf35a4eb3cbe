/*
 * Loads the vehicle list for the signed-in user's kindergarten and the GPS position of one
 * vehicle, posting both through the Api singleton. The user record is read from the application
 * database once, in the constructor, and each request takes its token and kindergarten_id from it.
 * Both requests share customHttpHandler, and onSuccess picks HomeCarListModel or HomeGpsModel by
 * the requestType current when the reply arrives, so only one request should be in flight at a
 * time.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeCarListModel;
import com.velneto.model.home.HomeGpsModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/*
 * @描述        Gps定位P
 */
public class HomeGpsPresenter {
    ILoadPVListener mListener;

    final int GETCARLIST = 1;
    final int GETCARGPS = 2;

    /**
     * Read by onSuccess at reply time to choose the model class.
     */
    int requestType = GETCARLIST;

    /**
     * The placeholder instance is replaced in the constructor by the stored user, so request
     * methods use whatever loadUserInfo returned; if that is null, the getData() calls throw.
     */
    UserInfoModel user = new UserInfoModel();
    public HomeGpsPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once, so a presenter keeps the user and token that were stored when it was
        // created.
        this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel callBackModel) {
            mListener.onLoadComplete(callBackModel);
        }

        @Override
        public void onSuccess(Object result) {

            // If getCarList and getCarGps overlap, both replies are parsed by the branch of the
            // later call, because the field is shared and read only here.
            switch (requestType) {
                case GETCARLIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeCarListModel bean = ParseJsonUtils.getBean((String) result, HomeCarListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cast or parse failures are reported as a generic error instead of
                        // escaping the callback.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCARGPS:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeGpsModel bean = ParseJsonUtils.getBean((String) result, HomeGpsModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    //获取汽车列表
    public void getCarList(Context mContext) {
        requestType = GETCARLIST;
        Map<String, String> map = new HashMap<>();
        // user.getData() must be non-null; it supplies both the token and the kindergarten id.
        map.put("token", user.getData().getToken());
        map.put("kindergarten_id",user.getData().getKindergarten_id());
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent2/CarGps/carList",map,customHttpHandler);
    }

    //获取汽车定位
    public void getCarGps(Context mContext,String car_id,String do_time) {
        requestType = GETCARGPS;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("kindergarten_id",user.getData().getKindergarten_id());
        map.put("car_id",car_id);
        // car_id and do_time are sent as the caller gives them, with no checking here.
        map.put("do_time",do_time);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent2/CarGps",map,customHttpHandler);
    }

}
