/*
 * Uploads files with OkHttp and reports each outcome once on the main thread. Every started Call
 * is kept in mCalls under its lock. result removes a finished call and only then posts the
 * callback, while cancelUpdata cancels and clears the list. A call that was cancelled or already
 * removed therefore gets no callback. Uploads run in parallel, and results arrive in completion
 * order, not request order.
 */
package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传本地文件到服务器：每个文件一次multipart请求（bucket、key、file），
 * 上传后服务器在 服务器地址/key 提供该文件。每个结果在主线程回调一次。
 */
public class UpdataImgUtils {

    public interface UpdataImgCallBack {
        /**
         * @param key     文件在服务器上的key
         * @param success 是否上传成功
         */
        void onUpdataImgResult(String key, boolean success);
    }

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private UpdataImgCallBack mCallBack;
    private Context mContext;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by synchronizing on the list itself, since the caller's thread and OkHttp's callback
     * threads both touch it.
     */
    private List<Call> mCalls = new ArrayList<Call>();

    public UpdataImgUtils(UpdataImgCallBack callBack, Context context) {
        mCallBack = callBack;
        mContext = context;
    }

    /**
     * keys与paths按位置一一对应
     */
    public void updataImgs(String bucket, List<String> keys, List<String> paths) {
        // Loops over paths, so keys needs at least as many entries; otherwise keys.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < paths.size(); i++) {
            updataImg(bucket, keys.get(i), paths.get(i));
        }
    }

    public void updataImg(String bucket, final String key, String path) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bucket", bucket)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file))
                .build();
        // Api.getServerUrl supplies the base address, and every file is posted to its /upload
        // path.
        Request request = new Request.Builder().url(Api.getServerUrl(mContext) + "/upload").post(body).build();
        Call call = okHttpClient.newCall(request);
        synchronized (mCalls) {
            mCalls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(call, key, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means an HTTP 2xx status. The response is closed right away because
                // its body is not read.
                boolean success = response.isSuccessful();
                response.close();
                result(call, key, success);
            }
        });
    }

    /**
     * 取消未完成的上传，被取消的不再回调
     */
    public void cancelUpdata() {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                call.cancel();
            }
            mCalls.clear();
        }
    }

    private void result(final Call call, final String key, final boolean success) {
        synchronized (mCalls) {
            // A call missing from the list was cleared by cancelUpdata. Both checks keep cancelled
            // uploads silent.
            if (call.isCanceled() || !mCalls.remove(call)) {
                return;
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onUpdataImgResult(key, success);
            }
        });
    }
}
