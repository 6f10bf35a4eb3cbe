// Stand-in for the Ezviz camera SDK (not served by any registry): the live-view player. No video is
// received or decoded; a start is reported to the handler as the app's player messages expect.
package com.videogo.openapi;

import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {
    /**
     * The messages of a start as the app handles them: 100, 125, 126, 127 are the connect steps
     * (20% to 80% buffered), 102 is "playing".
     */
    private static final int[] START_MESSAGES = {100, 125, 126, 127, 102};
    private static final long STEP_MILLIS = 800;
    /**
     * The stream is counted at a nominal rate while playing.
     */
    private static final long BYTES_PER_SECOND = 64 * 1024;

    private Handler mHandler;
    private long mStartTime;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Nothing is drawn on the surface.
     */
    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void startRealPlay() {
        mStartTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < START_MESSAGES.length; i++) {
            mHandler.sendEmptyMessageDelayed(START_MESSAGES[i], STEP_MILLIS * (i + 1));
        }
    }

    /**
     * Drops the start messages not yet delivered.
     */
    public void stopRealPlay() {
        if (mHandler != null) {
            for (int what : START_MESSAGES) {
                mHandler.removeMessages(what);
            }
        }
        mStartTime = 0;
    }

    public void release() {
        stopRealPlay();
        mHandler = null;
    }

    /**
     * Bytes counted since the start of the play, 0 when not playing.
     */
    public long getStreamFlow() {
        return mStartTime == 0 ? 0 : (SystemClock.elapsedRealtime() - mStartTime) * BYTES_PER_SECOND / 1000;
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    /**
     * Nothing is drawn, so there is no region to zoom.
     */
    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
    }
}
