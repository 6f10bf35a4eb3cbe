/*
 * Runs on the given Handler. setImageView must be called before voicePlay, since the runnable sets
 * alpha without a null check. stopPlay can be called early and always restores full opacity.
 */
package com.velneto.common;

import android.os.Handler;
import android.widget.ImageView;

/**
 * 语音播放时的图标动画：在播放时长内让图标逐级变淡再复原，结束或停止后恢复
 */
public class VoicePlayingBgUtil {
    private static final long STEP = 300;
    private static final float[] ALPHAS = {1f, 0.6f, 0.3f};

    private Handler mHandler;
    private ImageView mImageView;
    private long duration;
    private long endTime;
    private int step = 0;

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() >= endTime) {
                stopPlay();
                return;
            }
            // step is advanced before use, so the first frame after voicePlay shows 0.6, then 0.3,
            // then 1. For 2 seconds, alpha changes at 0, 300 and on to 1800 ms, and the run at
            // 2100 ms stops.
            step = (step + 1) % ALPHAS.length;
            mImageView.setAlpha(ALPHAS[step]);
            mHandler.postDelayed(this, STEP);
        }
    };

    /**
     * @param seconds 语音时长（秒）
     */
    public VoicePlayingBgUtil(Handler handler, int seconds) {
        mHandler = handler;
        duration = seconds * 1000L;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    public void voicePlay() {
        endTime = System.currentTimeMillis() + duration;
        step = 0;
        mHandler.post(playRunnable);
    }

    public void stopPlay() {
        mHandler.removeCallbacks(playRunnable);
        if (mImageView != null) {
            mImageView.setAlpha(1f);
        }
    }
}
