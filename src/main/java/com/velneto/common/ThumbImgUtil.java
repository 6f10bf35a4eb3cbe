/*
 * Sends exactly one message per call; msg.obj holds a null Bitmap when the video cannot be read.
 * The Handler's looper decides which thread receives the result.
 */
package com.velneto.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

/**
 * 取视频第一帧作为缩略图：后台线程读取，Bitmap放在msg.obj中交给handler
 */
public class ThumbImgUtil {

    public static void getVideoThumbnail(Context context, final Handler handler, final String path) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // getFrameAtTime with no time lets the retriever pick the frame; any failure
                    // leaves bitmap null.
                    bitmap = retriever.getFrameAtTime();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // release has its own catch, so an error there cannot stop the message
                        // from being sent.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Message msg = handler.obtainMessage();
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
