/*
 * Talks to the cloud album service: lists catalogs, creates one, pages through a catalog's images,
 * and starts uploads and downloads by asking for their addresses. Every request method stores its
 * kind in requestType. It then posts a form through this presenter's own OkHttpClient, holding the
 * token of the user loaded at construction plus its own fields. The nested CustomHttpHandler gets
 * the OkHttp callback on a network thread, reads the body and posts it to the main looper. There
 * onSuccess builds the model matching requestType from the XML text. A failure at any step reaches
 * the listener as an HttpErrorModel, and closeHttp cancels the call enqueued last.
 */
package com.velneto.presenter.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.lib.utils.ParamsUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.skyonline.CataListModel;
import com.velneto.model.more.skyonline.CreatCataModel;
import com.velneto.model.more.skyonline.DownFirstModel;
import com.velneto.model.more.skyonline.ImgListModel;
import com.velneto.model.more.skyonline.UpimgFirstModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.more.MoreSkyOnlineActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * @描述        云相册P（接口返回XML，不经Api的JSON判断，用自己的OkHttp请求）
 */
public class MoreSkyOnlinePresenter {

    final int CATALOGLIST = 1, CREATECATALOG = 2, IMGLIST = 3, UPIMGFIRST = 4, DOWNFIRST = 5;
    /**
     * Read on the main thread when a reply is handled, so each reply is parsed as the type of the
     * most recent request.
     */
    int requestType = CATALOGLIST;
    ILoadPVListener mListener;
    /**
     * Loaded once in the constructor, and every request reads its token from here, so later
     * changes to the stored user are not picked up by this instance.
     */
    private UserInfoModel user;
    private OkHttpClient okHttpClient;

    public MoreSkyOnlinePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Each presenter owns its own client; getData enqueues every call on it.
        this.okHttpClient = new OkHttpClient();
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 云相册入口：打开云相册界面
     */
    public void getSkyOnline(Activity activity) {
        // Only starts MoreSkyOnlineActivity; no request is sent.
        activity.startActivity(new Intent(activity, MoreSkyOnlineActivity.class));
    }

    // 目录列表
    public void getCataList(Context mContext) {
        requestType = CATALOGLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        getData("http://203.0.113.1/skyonline/catalogList", map);
    }

    // 新建目录
    public void createCatalog(Context mContext, String name) {
        requestType = CREATECATALOG;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("name", name);
        getData("http://203.0.113.1/skyonline/createCatalog", map);
    }

    // 目录下的图片，isCompleted 为 1 时没有下一页
    public void getImgList(Context mContext, String catalogId, String page) {
        requestType = IMGLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        // Here id is the catalog id, not a user id.
        map.put("id", catalogId);
        map.put("page", page);
        getData("http://203.0.113.1/skyonline/imgList", map);
    }

    // 上传第一步：登记文件，取上传地址
    public void upimgFirst(Context mContext, String catalogId, String name, String size) {
        requestType = UPIMGFIRST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        map.put("id", catalogId);
        map.put("name", name);
        // size is sent as a string, exactly as the caller formats it.
        map.put("size", size);
        getData("http://203.0.113.1/skyonline/upimgFirst", map);
    }

    // 下载第一步：取图片下载地址，ids 以"|"分隔
    public void downFirst(Context mContext, String ids) {
        requestType = DOWNFIRST;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getData().getToken());
        // ids is passed through unchanged; joining several ids with "|" is the caller's job.
        map.put("ids", ids);
        getData("http://203.0.113.1/skyonline/downFirst", map);
    }

    private void getData(String url, Map<String, String> map) {
        // Builds a POST whose form body comes from the map, with the address passed through
        // Api.getUrl first.
        final Request request = new Request.Builder().url(Api.getUrl(url)).post(ParamsUtils.toFormBody(map)).build();
        Call call = okHttpClient.newCall(request);
        // setCall must come before enqueue so closeHttp can reach this call; the handler holds
        // only the latest call.
        customHttpHandler.setCall(call);
        call.enqueue(customHttpHandler);
    }

    CustomHttpHandler customHttpHandler = new CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel callBackModel) {
            mListener.onLoadComplete(callBackModel);
        }

        @Override
        public void onSuccess(String xml) {
            try {
                // A model constructor that throws on bad XML is caught below and reported as the
                // generic error; a requestType with no case produces no callback.
                switch (requestType) {
                    case CATALOGLIST:
                        mListener.onLoadComplete(new CataListModel(xml));
                        break;
                    case CREATECATALOG:
                        mListener.onLoadComplete(new CreatCataModel(xml));
                        break;
                    case IMGLIST:
                        mListener.onLoadComplete(new ImgListModel(xml));
                        break;
                    case UPIMGFIRST:
                        mListener.onLoadComplete(new UpimgFirstModel(xml));
                        break;
                    case DOWNFIRST:
                        mListener.onLoadComplete(new DownFirstModel(xml));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };

    public abstract class CustomHttpHandler implements okhttp3.Callback {

        /**
         * The most recent call set by getData, or null before the first request.
         */
        private Call call;

        public void onCancel() {
            if (null != call) {
                call.cancel();
            }
        }

        public void setCall(Call call) {
            this.call = call;
        }

        // 把网络线程的结果转到主线程上回调
        Handler handler = new Handler(Looper.getMainLooper()) {
            // Runs on the main thread: what 0 reports a generic failure, and what 1 carries the
            // body string, which is trimmed of surrounding whitespace before onSuccess.
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        onFailure(HttpErrorModel.createError());
                        break;
                    case 1:
                        onSuccess(((String) msg.obj).trim());
                        break;
                    default:
                        break;
                }
            }
        };

        public abstract void onSuccess(String xml);

        public abstract void onFailure(HttpErrorModel callBackModel);

        @Override
        public void onFailure(Call call, IOException e) {
            // A call cancelled through onCancel reports nothing from this path.
            if (call.isCanceled()) {
                return;
            }
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String result;
            try {
                // Reading the body can fail partway; that goes through the failure path above,
                // including its cancelled check.
                result = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            // Checked after the body is read, so a status outside 200–299 is a failure even though
            // a body arrived.
            if (!response.isSuccessful()) {
                handler.sendEmptyMessage(0);
                return;
            }
            // A new Message carries the body to the main thread, and what 1 selects the success
            // case.
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
        }
    }
}
