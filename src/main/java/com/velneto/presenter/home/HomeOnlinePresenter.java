/*
 * Requests the camera list, reports camera playback errors and fetches a camera's opening time,
 * parsing each reply for one ILoadPVListener. It can also classify the device's current network.
 * The three request methods store a code in requestType and share one customHttpHandler. That
 * handler's onSuccess switches on the field to choose HomeOnlineModel, HttpSuccessModel or
 * HomeOlineCamOpenModel. GetNetworkType sends no request and touches no shared field.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeOlineCamOpenModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/**
 * 在线视频P
 */
public class HomeOnlinePresenter implements Api.RequestTyped {

    /**
     * Codes compared only in the onSuccess switch. Any other value stored via setRequestType
     * matches no case, and the listener is not called.
     */
    final int GETONLINELIST = 0x01;
    final int ADDCAMSTATE = 0x02;
    final int GETCAMOPENTIME = 0x03;

    /**
     * Shared between the request methods and the handler, so the value present when a reply
     * arrives picks the parser for that reply.
     */
    int requestType = GETONLINELIST;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;

    public HomeOnlinePresenter(ILoadPVListener listener) {
        // The handler is created before mListener is set and reads it only inside callbacks, which
        // come after a request is made.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {
                // In each branch an HttpErrorModel bean is forwarded as is; otherwise the String
                // bean is parsed. A cast or parse exception is turned into
                // HttpErrorModel.createError(), so the listener is still called.
                switch (requestType) {
                    case GETONLINELIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeOnlineModel model = ParseJsonUtils.getBean((String) bean, HomeOnlineModel.class);
                                mListener.onLoadComplete(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDCAMSTATE:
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
                    case GETCAMOPENTIME:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeOlineCamOpenModel model = ParseJsonUtils.getBean((String) bean, HomeOlineCamOpenModel.class);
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
        mListener = listener;
    }

    /**
     * Cancels through the shared handler used by all three request methods.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Lets forRequest receive this presenter. It overwrites the same field the request methods
     * set.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 摄像头列表
     */
    public void getOnlineList(Context context, String token) {
        // Only the caller's token is sent; the reply is parsed as HomeOnlineModel.
        requestType = GETONLINELIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Api.getInstance(context).getData("http://203.0.113.10/AppParent/Live", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 上报摄像头播放错误
     */
    public void addCamState(Context context, String token, String userId, String cameraId, String cameraName,
                            String ysCameraId, String ysSerialNumber, String errcode) {
        // The reply is read as a plain HttpSuccessModel.
        requestType = ADDCAMSTATE;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        map.put("camera_id", cameraId);
        map.put("camera_name", cameraName);
        map.put("ys_camera_id", ysCameraId);
        map.put("ys_serial_number", ysSerialNumber);
        // All seven values are sent as the caller passed them, with no checking here.
        map.put("errcode", errcode);
        Api.getInstance(context).getData("http://203.0.113.10/AppParent/Live/addCamState", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 摄像头开放时间
     */
    public void getCamOpenTime(Context context, String token, String userId, String cameraId) {
        // The reply is parsed as HomeOlineCamOpenModel.
        requestType = GETCAMOPENTIME;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        map.put("camera_id", cameraId);
        Api.getInstance(context).getData("http://203.0.113.10/AppParent/Live/openTime", map, customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 当前网络类型："WIFI"、"2G"、"3G"、"4G"，无网络或未知为""
     */
    public String GetNetworkType(Context context) {
        String strNetworkType = "";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, leaves the result as the empty string.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Maps the mobile subtype to a generation, e.g. NETWORK_TYPE_HSPAP gives "3G" and
                // NETWORK_TYPE_LTE gives "4G".
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    // Subtypes not listed, such as NETWORK_TYPE_UNKNOWN, leave "".
                    default:
                        break;
                }
            }
        }
        return strNetworkType;
    }
}
