/*
 * LinearLayout that turns vertical drags into collapsing or expanding the CalendarDateView found
 * among its descendants. onInterceptTouchEvent records the down point and takes the gesture from
 * children once checkDrag accepts it. onTouchEvent then moves the calendar's collapse offset by
 * each finger step, clamped between 0 and the maximum, and on release animates to fully collapsed
 * or fully open. The owner of the list must keep setInTop current, because a downward drag that
 * starts on the list expands the calendar only while it is true.
 */
package com.common.lib.widget.flexibleCalendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 放日历(CalendarDateView)和其下列表的布局。
 * 上滑把日历收起为选中日期所在的一周；列表在顶部(setInTop(true))或手指在日历上时下滑展开整月。
 */
public class CalendarLayout extends LinearLayout {

    private static final int ANIM_DURATION = 200;

    private CalendarDateView mCalendarDateView;
    private boolean mInTop = true;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private int mTouchSlop;
    private ValueAnimator mAnimator;

    public CalendarLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 列表是否滚到了顶部
     */
    public void setInTop(boolean inTop) {
        mInTop = inTop;
    }

    private CalendarDateView getCalendarDateView() {
        if (mCalendarDateView == null) {
            // Searched depth-first on first use and cached; if none is found, touches fall back to
            // LinearLayout handling.
            mCalendarDateView = findCalendarDateView(this);
        }
        return mCalendarDateView;
    }

    private static CalendarDateView findCalendarDateView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarDateView) {
                return (CalendarDateView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarDateView found = findCalendarDateView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * 是否开始拖动日历
     */
    private boolean checkDrag(MotionEvent ev) {
        CalendarDateView calendar = getCalendarDateView();
        if (calendar == null) return false;
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        // The move must pass the touch slop and be more vertical than horizontal, so horizontal
        // month swipes stay with the pager.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
        int offset = calendar.getCollapseOffset();
        if (dy < 0) {
            // An upward drag collapses the calendar and is allowed while it is not yet fully
            // collapsed.
            return offset < calendar.getMaxCollapseOffset();
        }
        // A downward drag can only expand, so a fully open calendar ignores it.
        if (offset <= 0) return false;
        int[] location = new int[2];
        calendar.getLocationOnScreen(location);
        // getRawY minus dy estimates the screen y of the down point, which is compared with the
        // calendar's bottom on screen.
        boolean onCalendar = ev.getRawY() - dy < location[1] + calendar.getHeight();
        return mInTop || onCalendar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // Cancelling a running animation lets the finger take over from the current
                // offset.
                if (mAnimator != null) mAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && checkDrag(ev)) {
                    mDragging = true;
                    // Restarting from the current y keeps the slop distance from being applied as
                    // a sudden jump.
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        CalendarDateView calendar = getCalendarDateView();
        if (calendar == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                // Returning true keeps MOVE events coming when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && checkDrag(ev)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    // Moving the finger up raises the offset; e.g. an offset of 100 with y going
                    // from 300 to 280 becomes 120.
                    int offset = calendar.getCollapseOffset() - (int) (ev.getY() - mLastY);
                    offset = Math.max(0, Math.min(offset, calendar.getMaxCollapseOffset()));
                    calendar.setCollapseOffset(offset);
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the animation goes to fully collapsed if the finger ended above its
                // down point, else to fully open.
                if (mDragging) {
                    mDragging = false;
                    // 按拖动方向收起或展开
                    animateTo(ev.getY() < mDownY ? calendar.getMaxCollapseOffset() : 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(int target) {
        final CalendarDateView calendar = getCalendarDateView();
        // Animates from the current offset, so a half-dragged calendar finishes smoothly.
        mAnimator = ValueAnimator.ofInt(calendar.getCollapseOffset(), target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the offset, which triggers a new measure and layout of the
                // calendar.
                calendar.setCollapseOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
