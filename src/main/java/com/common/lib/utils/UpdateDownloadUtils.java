/*
 * Downloads a file over OkHttp off the main thread and saves it as name.apk in the app's external
 * Downloads folder, reporting to a Handler. The response callback turns a non-2xx status into an
 * IOException, so a network error, a bad status and a write error all end in one FAILURE message.
 * Otherwise PROGRESS messages arrive while saveFile copies the body, and one SUCCESS message
 * carrying the File comes last. VideoDownloadUtils reuses saveFile and these message codes.
 */
package com.common.lib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.velneto.common.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包：后台下载，进度与结果发给handler
 * （what=3 obj=Integer进度百分比，what=2 obj=下载完的File，what=1 失败）
 */
public class UpdateDownloadUtils {
    public static final int FAILURE = 1;
    public static final int SUCCESS = 2;
    public static final int PROGRESS = 3;

    private Context mContext;
    private Handler mHandler;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public UpdateDownloadUtils(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * @param name 保存的文件名（不含扩展名），保存为 name.apk
     */
    public void downloadFile(String url, final String name) {
        Request request = new Request.Builder().url(Api.getUrl(url)).build();
        // enqueue runs both callbacks on an OkHttp worker thread, so results reach the UI only
        // through the handler's looper.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(dir, name + ".apk");
                    saveFile(response, file, mHandler);
                    mHandler.obtainMessage(SUCCESS, file).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAILURE);
                } finally {
                    // Closing the response in finally releases the connection whether saving
                    // succeeded or threw.
                    response.close();
                }
            }
        });
    }

    /**
     * 把响应写入文件，每写入一段发送一次进度（what=3）
     */
    static void saveFile(Response response, File file, Handler handler) throws IOException {
        file.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length, and then no PROGRESS messages are
        // sent at all.
        long total = response.body().contentLength();
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int lastProgress = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Multiplying before dividing keeps the integer percentage exact, and long
                    // math avoids overflow on large files; e.g. total 20000 and sum 8192 gives 40.
                    int progress = (int) (sum * 100 / total);
                    // Only a changed percentage is sent, so at most 101 PROGRESS messages arrive
                    // however small the read chunks are.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.obtainMessage(PROGRESS, progress).sendToTarget();
                    }
                }
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
    }
}
