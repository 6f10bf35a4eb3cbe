/*
 * Downloads a file over HTTP with OkHttp and reports the outcome to a Handler supplied by the
 * caller. downloadFile enqueues the request, and its callback runs off the caller's thread.
 * saveFile streams the body to external storage while posting percentage updates. The handler
 * receives PROGRESS with an Integer percent, SUCCESS with the saved File in obj, or FAILURE with
 * no payload.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadImgUtils {

    private OkHttpClient okHttpClient;
    /**
     * Values placed in Message.what so the handler can tell the three outcomes apart.
     */
    public static final int FAILURE = 1;
    public static final int SUCCESS = 2;
    public static final int PROGRESS = 3;

    private Context mContext;
    private Handler mHandler;

    public DownloadImgUtils(Context context, Handler handler) {
        okHttpClient = new OkHttpClient();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * downloadFile
     */
    public void downloadFile(final String url, final String packName) {

        // Tagging the request with this instance lets calls made by this object be found by tag in
        // the client.
        final Request request = new Request.Builder().url(url).tag(this).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Non-2xx responses are closed here and reported as FAILURE without touching
                    // the disk.
                    if (!response.isSuccessful()) {
                        response.close();
                        mHandler.sendEmptyMessage(FAILURE);
                        return;
                    }
                    File file = saveFile(response, packName);
                    Message message = new Message();
                    message.obj = file;
                    message.what = SUCCESS;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(FAILURE);
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * saveFile
     *
     * @param response
     * @return
     * @throws IOException
     */
    public File saveFile(Response response, String packageName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            // contentLength is -1 when the length is unknown; in that case the total > 0 check
            // below skips every progress message.
            long total = response.body().contentLength();
            long sum = 0;


            // The target file is named from the second argument plus ".jpg" in the download folder
            // of external storage. An existing file of that name is deleted first, so the write
            // always starts from empty.
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/download/" + packageName + ".jpg";
            File file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    Message message = new Message();
                    // The percentage comes from bytes written so far: 1024 of 4096 bytes gives
                    // 0.25 * 100 = 25. One message is sent per buffer read of up to 2048 bytes.
                    int progress = (int) (sum * 1.0f / total * 100);
                    //下载中
                    message.obj = progress;
                    message.what = PROGRESS;
                    mHandler.sendMessage(message);
                }
            }
            fos.flush();

            return file;

        } finally {

            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {

            }

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {

            }

        }

    }

}
