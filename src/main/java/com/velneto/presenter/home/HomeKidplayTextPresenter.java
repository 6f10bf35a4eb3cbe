/*
 * Fetches a lesson list from an external HTTP service and delivers it to the listener as
 * KidPlayTextModel, using its own OkHttpClient instead of the shared Api client. getXiaoShuiDiUrl
 * builds a form map and passes it, with a fresh CustomHttpHandler, to getData, which posts the
 * form and enqueues the call. OkHttp runs the callback off the calling thread; the inner Handler
 * carries the outcome back to the thread that created the CustomHttpHandler, where onSuccess or
 * onFailure run. Each request gets its own handler, so replies never mix.
 */
package com.velneto.presenter.home;

import android.os.Handler;
import android.os.Message;

import com.common.lib.utils.ParamsUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.KidPlayTextModel;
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
 * @描述        外链P
 */
public class HomeKidplayTextPresenter {
    ILoadPVListener mListener;

    public HomeKidplayTextPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // One client per presenter; every request from it reuses this client.
        this.okHttpClient = new OkHttpClient();
    }

    //获取小水滴地址
    public void getXiaoShuiDiUrl() {
        Map<String, String> map = new HashMap<>();
        // The token values are fixed strings set here, not taken from the signed-in user.
        map.put("access_token","TOKEN");
        map.put("token","YOUR_SHUIDI_TOKEN");
        map.put("type","11");
        // The anonymous handler is created here, on the calling thread, so that thread must have a
        // Looper: its Handler field is built with no explicit Looper.
        getData(Api.getUrl("http://api.ishuidi.com/v2/xsd/plan/get_lessons"), map, new CustomHttpHandler() {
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
                        KidPlayTextModel bean = ParseJsonUtils.getBean((String) result, KidPlayTextModel.class);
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
        // Adds apptype=1 to the caller's map itself, so the map passed in is changed as a side
        // effect.
        map.put("apptype", "1");
        FormBody formBody = ParamsUtils.toFormBody(map);
        final Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // The call is stored before enqueue so onCancel can reach it even before a reply arrives.
        httpCallBack.setCall(call);
        call.enqueue(httpCallBack);
    }


    private OkHttpClient okHttpClient;

    /**
     * Bridges OkHttp's background callbacks to the two abstract methods, which then run on the
     * creating thread's Looper; message 0 means failure and message 1 carries the body text.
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
                        // The IOException itself is not passed along; every transport failure
                        // becomes the same generic error.
                        onFailure(HttpErrorModel.createError());
                        break;
                    case 1:
                        // Leading and trailing whitespace is stripped before onSuccess parses the
                        // text.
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
            // Posts the failure before cancelling, so the callback is already queued when the call
            // is cancelled.
            handler.sendEmptyMessage(0);
            // 请求错误时call void掉
            call.cancel();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {


            String result;
            try {
                // A body that fails to read is treated as a transport failure and reported through
                // message 0.
                result = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            // The HTTP status code is not checked, so a 404 or 500 reply body still reaches
            // onSuccess as text.
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
        }


    }
}
