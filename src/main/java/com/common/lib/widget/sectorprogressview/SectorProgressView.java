/*
 * Draws a half-transparent dark disc with a lighter pie wedge on top, starting at 12 o'clock and
 * running clockwise to cover the given percent of the circle. setPercent clamps its input to 0–100
 * and schedules a redraw. onDraw fits the largest centred square inside the padding and draws both
 * shapes in it.
 */
package com.common.lib.widget.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扇形进度：底圆上从12点方向顺时针画出percent%的扇形。
 */
public class SectorProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;

    public SectorProgressView(Context context) {
        super(context);
        init();
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBgPaint.setColor(Color.parseColor("#80000000"));
        mFgPaint.setColor(Color.parseColor("#CCFFFFFF"));
    }

    /**
     * @param percent 0-100
     */
    public void setPercent(float percent) {
        // Out-of-range values are clamped, for example 150 becomes 100 and -5 becomes 0.
        mPercent = Math.max(0, Math.min(percent, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is the smaller padded dimension, and the square is centred in the other one:
        // width 200, height 100 and no padding give size 100, left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        canvas.drawOval(mOval, mBgPaint);
        // Angle 0 points to 3 o'clock, so -90 starts at 12 o'clock; percent * 3.6 maps 100 to 360
        // degrees, for example 25 gives a 90-degree wedge. useCenter true closes the arc into a
        // pie slice.
        canvas.drawArc(mOval, -90, mPercent * 3.6f, true, mFgPaint);
    }
}
