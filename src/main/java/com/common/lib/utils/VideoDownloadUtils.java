/*
 * Downloads a video to a per-account folder on external storage,
 * Android/data/cacheData/<account>/video/<name>. It sends the same FAILURE, PROGRESS and SUCCESS
 * handler messages as UpdateDownloadUtils and copies the body through its shared saveFile. Unlike
 * the update download, a failed download deletes the file at the target path, so a partly written
 * video is not left behind.
 */
package com.common.lib.utils;

import android.content.Context;
import android.os.Handler;

import com.velneto.common.Api;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载视频到本账号的缓存目录 Android/data/cacheData/账号/video/文件名，
 * 进度与结果发给handler（what=3 obj=Integer进度，what=2 obj=File完成，what=1 失败）
 */
public class VideoDownloadUtils {
    private Handler mHandler;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public VideoDownloadUtils(Context context, Handler handler) {
        mHandler = handler;
    }

    public void download(String url, String name, String account) {
        // The target is fixed before the request so both callbacks use the same file, and saveFile
        // creates missing parent folders.
        final File file = new File(Utils.getMemeoryPath("Android/data/cacheData/" + account + "/video/" + name));
        Request request = new Request.Builder().url(Api.getUrl(url)).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UpdateDownloadUtils.FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    UpdateDownloadUtils.saveFile(response, file, mHandler);
                    mHandler.obtainMessage(UpdateDownloadUtils.SUCCESS, file).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes any data written before the copy failed.
                    file.delete();
                    mHandler.sendEmptyMessage(UpdateDownloadUtils.FAILURE);
                } finally {
                    response.close();
                }
            }
        });
    }
}
