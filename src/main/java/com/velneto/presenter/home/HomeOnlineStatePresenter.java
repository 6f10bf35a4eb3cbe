/*
 * Asks the server for one camera's info and hands the parsed CameraInfoModel, tagged with the
 * caller's list position, to one ILoadPVListener. It keeps no requestType and no shared handler.
 * Each call builds its own handler, so many cameras can be requested at once and each reply
 * carries its own position back.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.CameraInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 摄像头在线状态P
 */
public class HomeOnlineStatePresenter {

    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeOnlineStatePresenter(ILoadPVListener listener) {
        mListener = listener;
        // Loaded once, so every request sends the token stored at construction. A null user or
        // null data throws NullPointerException in getCameraInfo.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * 摄像头信息（data.status 1 在线）。列表刷新时每个摄像头同时请求一次，
     * 所以每次请求用自己的处理器，把 position 带回结果
     *
     * @param accessToken 萤石 token
     * @param position    列表位置，-1 为正在播放的摄像头
     */
    public void getCameraInfo(Context context, String accessToken, String cameraId, String ysSerialNumber, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("access_token", accessToken);
        map.put("camera_id", cameraId);
        map.put("ys_serial_number", ysSerialNumber);
        // A fresh handler per call, with position captured as a final local, so one reply cannot
        // pick up another call's position.
        Api.getInstance(context).getData("http://203.0.113.10/AppParent/Live/cameraInfo", map, new Api.CustomHttpHandler() {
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
                        CameraInfoModel model = ParseJsonUtils.getBean((String) bean, CameraInfoModel.class);
                        // Tags the model so the listener can match the reply to its row, e.g. 3
                        // for the fourth item.
                        model.setPosition(position);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }
}
