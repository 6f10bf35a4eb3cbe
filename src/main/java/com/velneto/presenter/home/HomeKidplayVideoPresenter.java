/*
 * Searches an external video service by tag for one page of results and hands the parsed
 * HomeKidplayVideoModel, or an HttpErrorModel, to the listener. getVideoList builds the query as a
 * form map and passes it with a fresh CustomHttpHandler to getData, which adds apptype, posts the
 * form with this presenter's own OkHttpClient and enqueues it. The inner Handler moves OkHttp's
 * background result back to the thread that built the handler before onSuccess or onFailure run.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.lib.utils.ParamsUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * @描述        优酷视频P
 */
public class HomeKidplayVideoPresenter {
    ILoadPVListener mListener;

    public HomeKidplayVideoPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // One client per presenter, shared by every search it sends.
        this.okHttpClient = new OkHttpClient();
    }

    //获取优酷视频列表
    public void getVideoList(Context mContext, String tag, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", "YOUR_YOUKU_CLIENT_ID");
        // The category is fixed; only tag and page come from the caller.
        map.put("category", "亲子");
        map.put("tag", tag);
        // The page number is sent as decimal text, so page 3 becomes "3", and count fixes the page
        // size at 20.
        map.put("page", String.valueOf(page));
        map.put("count", "20");
        // A new handler per search keeps each reply and its stored call apart; it is built on the
        // calling thread, which must have a Looper for its inner Handler.
        getData(Api.getUrl("https://openapi.youku.com/v2/searches/video/by_tag.json"), map, new CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel callBackModel) {
                mListener.onLoadComplete(callBackModel);
            }

            @Override
            public void onSuccess(Object result) {
                try{
                    if (result instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) result);
                    } else {
                        // The trimmed body text is parsed here; a parse failure falls through to
                        // the generic error below.
                        HomeKidplayVideoModel bean = ParseJsonUtils.getBean((String) result, HomeKidplayVideoModel.class);
                        mListener.onLoadComplete(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    private void getData(String url, Map<String, String> map, CustomHttpHandler httpCallBack) {
        // Mutates the caller's map: apptype=1 is added to every request body.
        map.put("apptype", "1");
        FormBody formBody = ParamsUtils.toFormBody(map);
        // All parameters, client_id included, go in a POST form body rather than the query string.
        final Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // Stored before enqueue so onCancel can cancel the call while it is still pending.
        httpCallBack.setCall(call);
        call.enqueue(httpCallBack);
    }


    private OkHttpClient okHttpClient;

    /**
     * Each instance tracks one call and forwards OkHttp's background outcome, through its Handler,
     * to onSuccess or onFailure on the thread that created it; message 0 means failure and message
     * 1 carries the body text.
     */
    public abstract class CustomHttpHandler implements okhttp3.Callback {

        private Call call;

        public void onCancel() {
            // Null until getData has stored a call, so cancelling before that does nothing.
            if (null != call) {
                call.cancel();
            }
        }

        public void setCall(Call call) {
            this.call = call;
        }

        // 把网络线程的结果转到创建该处理器的线程上回调
        Handler handler = new Handler() {
            // new Handler() binds to the Looper of the thread constructing this object; on a
            // thread without one, construction throws.
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Every transport or read failure is reported as the same generic error,
                        // without the cause.
                        onFailure(HttpErrorModel.createError());
                        break;
                    case 1:
                        // Whitespace around the body is trimmed before parsing.
                        String result = ((String) msg.obj).trim();
                        onSuccess(result);
                        break;
                    default:
                        break;
                }
            }
        };

        public abstract void onSuccess(Object result);

        public abstract void onFailure(HttpErrorModel callBackModel);

        @Override
        public void onFailure(Call call, IOException e) {
            // The failure message is queued first, then the call is cancelled.
            handler.sendEmptyMessage(0);
            // 请求错误时call void掉
            call.cancel();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {


            String result;
            try {
                // A body that fails to read is routed to onFailure and returns, so onSuccess is
                // never called for it.
                result = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            // The status code is not checked, so an error status with a body is still delivered to
            // onSuccess as text.
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
        }


    }
}
