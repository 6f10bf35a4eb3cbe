// Stand-in for the Ezviz camera SDK (not served by any registry): the touch listener of the live view.
// Only a tap is recognised; it is reported as onSingleClick.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {
    private float mDownX;
    private float mDownY;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onZoom(float scale);

    public abstract void onDrag(int direction, float xPercent, float yPercent);

    public abstract void onEnd(int mode);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    public abstract void onDoubleClick(MotionEvent event);

    /**
     * The zoom limit and view bounds; no zoom gesture is recognised, so they are not needed.
     */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    onSingleClick();
                }
                break;
        }
        return true;
    }
}
