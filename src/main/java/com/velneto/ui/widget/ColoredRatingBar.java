package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分。setIndicator(true)时只显示，否则点按可改分。
 */
public class ColoredRatingBar extends View {

    private static final int NUM_STARS = 5;
    /** 实心星的颜色，setRating的第二个参数为其下标 */
    private static final int[] STAR_COLORS = {Color.parseColor("#FFB400")};
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mRating;
    private int mColorIndex;
    private boolean mIndicator;
    private int mGap;

    public ColoredRatingBar(Context context) {
        super(context);
        init();
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGap = dp(3);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param rating     0-5颗星
     * @param colorIndex 实心星的颜色
     */
    public void setRating(float rating, int colorIndex) {
        mRating = Math.max(0, Math.min(rating, NUM_STARS));
        mColorIndex = colorIndex;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = dp(16);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        }
        int width = starSize * NUM_STARS + mGap * (NUM_STARS - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int getStarSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getStarSize();
        if (size <= 0) return;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + mGap);
            buildStar(left, getPaddingTop(), size);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            float fill = Math.max(0, Math.min(mRating - i, 1));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                mPaint.setColor(STAR_COLORS[mColorIndex]);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 五角星，外接于(left, top)起边长为size的正方形
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int size = getStarSize();
            int star = (int) ((event.getX() - getPaddingLeft()) / (size + mGap)) + 1;
            setRating(star, mColorIndex);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
