/*
 * Sends form-encoded POST requests through one shared OkHttpClient and delivers results on the
 * main thread through CustomHttpHandler subclasses. getUrl moves any URL or path onto the server
 * address from SharedPreferences, falling back to a string resource. The handler stores the latest
 * Call so onCancel can cancel it. A body containing either success marker goes to onSuccess as the
 * raw string; other bodies are parsed as JSON into an HttpErrorModel, which is also passed to
 * onSuccess. Network and parse failures go to onFailure with a generic error. forRequest lets
 * several requests share one handler while restoring a presenter's request type for each reply.
 */
package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.lib.utils.ParamsUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单POST到服务器，结果回到主线程
 */
public class Api {
    /**
     * SharedPreferences(LebaosApplication.SPNAME)中服务器地址的key
     */
    public static final String SERVER_URL = "server_url";

    private static Api instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * A lazily created, synchronized singleton; the context argument is not read.
     */
    public static synchronized Api getInstance(Context context) {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public void getData(String url, Map<String, String> map, CustomHttpHandler httpHandler) {
        // The call is stored on the handler before it is enqueued, so onCancel can cancel it while
        // still in flight; OkHttp then calls the handler on a background thread.
        Request request = new Request.Builder().url(getUrl(url)).post(ParamsUtils.toFormBody(map)).build();
        Call call = okHttpClient.newCall(request);
        httpHandler.setCall(call);
        call.enqueue(httpHandler);
    }

    /**
     * 服务器地址
     */
    public static String getServerUrl(Context context) {
        // The preferences are read on every call, so a changed server address applies to the next
        // request.
        return context.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE)
                .getString(SERVER_URL, context.getString(R.string.server_url));
    }

    /**
     * 服务器上的完整地址：把地址的协议和主机换成服务器地址，相对路径接在服务器地址后
     */
    public static String getUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String path = url;
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash >= 0 ? url.substring(slash) : "/";
        } else if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return getServerUrl(LebaosApplication.getInstance()) + path;
    }

    /**
     * The extra arguments are not read, so this gives the same result as getUrl(path).
     */
    public static String getUrl(String path, boolean isThumb) {
        return getUrl(path);
    }

    public static String getUrl(String path, int width, int height) {
        return getUrl(path);
    }

    /**
     * 几个请求共用一个CustomHttpHandler、按requestType解析答复的presenter
     */
    public interface RequestTyped {
        void setRequestType(int type);
    }

    public static abstract class CustomHttpHandler implements okhttp3.Callback {
        private Call call;
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * 共用这个处理器的一个请求：答复到来时先把presenter的requestType设回发出时的type，再交给这个处理器解析；
         * 请求交给这个处理器记着，onCancel照旧取消最近的请求
         */
        public CustomHttpHandler forRequest(final int type, final RequestTyped presenter) {
            // The wrapper sends setCall to the shared handler, so the shared onCancel cancels the
            // latest request made through any wrapper. Only onSuccess sets the request type first;
            // failures reach the shared handler without it.
            final CustomHttpHandler shared = this;
            return new CustomHttpHandler() {
                @Override
                public void setCall(Call call) {
                    shared.setCall(call);
                }

                @Override
                public void onFailure(HttpErrorModel errorModel) {
                    shared.onFailure(errorModel);
                }

                @Override
                public void onSuccess(Object result) {
                    presenter.setRequestType(type);
                    shared.onSuccess(result);
                }
            };
        }

        public void setCall(Call call) {
            this.call = call;
        }

        public void onCancel() {
            if (call != null) {
                call.cancel();
            }
        }

        public abstract void onSuccess(Object result);

        public abstract void onFailure(HttpErrorModel errorModel);

        @Override
        public void onFailure(Call call, IOException e) {
            // A cancelled call reports nothing, so cancelling never shows as an error.
            if (call.isCanceled()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(HttpErrorModel.createError());
                }
            });
        }

        @Override
        public void onResponse(final Call call, Response response) throws IOException {
            final String body;
            try {
                // The whole body is read on the OkHttp thread, and a read error takes the same
                // route as a network failure.
                body = response.body().string().trim();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, so a cancel after the body arrived but
                    // before delivery still suppresses the result.
                    if (call.isCanceled()) {
                        return;
                    }
                    // This is a substring test on the raw text rather than a check of a parsed
                    // field, so a success marker anywhere in the body counts as success.
                    if (body.contains(HttpErrorModel.SUCCESS_STATE_NUMBER) || body.contains(HttpErrorModel.SUCCESS_STATE_STRING)) {
                        onSuccess(body);
                        return;
                    }
                    HttpErrorModel error;
                    try {
                        JsonObject obj = new JsonParser().parse(body).getAsJsonObject();
                        JsonElement msg = obj.get("msg");
                        // A missing or null "msg" becomes ""; a missing "state" throws, which the
                        // catch turns into the generic error.
                        error = new HttpErrorModel(msg == null || msg.isJsonNull() ? "" : msg.getAsString(), "", obj.get("state").getAsString());
                    } catch (Exception e) {
                        onFailure(HttpErrorModel.createError());
                        return;
                    }
                    // Server-reported errors are delivered through onSuccess, so onSuccess
                    // receives either the body String or an HttpErrorModel.
                    onSuccess(error);
                }
            });
        }
    }
}
