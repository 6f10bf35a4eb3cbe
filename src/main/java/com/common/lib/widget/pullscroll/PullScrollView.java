/*
 * A ScrollView that, when scrolled to the top and dragged down, stretches a header view by half
 * the finger travel. On release it calls a listener if the stretch passed 60dp, then animates the
 * header back. dispatchTouchEvent records the down position for every gesture,
 * onInterceptTouchEvent takes downward drags away from children while at the top, and onTouchEvent
 * starts, updates and ends the pull. The pull state is the header height measured at start, its
 * original layout height, the current offset and a spring-back animator; a new pull can interrupt
 * that animator and continue from its current offset.
 */
package com.common.lib.widget.pullscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部下拉时头部View被拉长的ScrollView；拉过一定距离松开时回调OnTurnListener.onTurn()，头部弹回。
 */
public class PullScrollView extends ScrollView {

    /** 手指移动距离与头部拉长之比 */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final int BACK_DURATION = 300;

    private View mHeader;
    private OnTurnListener mOnTurnListener;
    private int mTouchSlop;
    /** 拉长多少时松开算翻页 */
    private int mTurnDistance;

    private float mDownY;
    private float mLastY;
    /**
     * Virtual finger position at which the offset would be zero, shifted back when a pull resumes
     * mid-animation.
     */
    private float mStartY;
    private boolean mPulling;
    /**
     * Measured header height when the pull began; the stretched height is this plus the offset.
     */
    private int mHeaderHeight;
    /**
     * Original layout height, which may be WRAP_CONTENT or MATCH_PARENT; endPull restores this
     * instead of the measured value.
     */
    private int mHeaderLpHeight;
    private int mPullOffset;
    private ValueAnimator mBackAnimator;

    public PullScrollView(Context context) {
        super(context);
        init(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTurnDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
    }

    /**
     * 下拉时拉长的头部
     */
    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener onTurnListener) {
        mOnTurnListener = onTurnListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here rather than in onTouchEvent because a child may consume the down
            // event, in which case onTouchEvent never sees it.
            mDownY = ev.getY();
            mLastY = mDownY;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 在顶部向下拉时接管事件（内容不够滚动时ScrollView自己不会接管）
        if (mHeader != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && getScrollY() == 0 && ev.getY() - mDownY > mTouchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // A pull starts on the first move that goes downward while at the top, using the
                // previous y as its start so that this move's travel already counts.
                if (!mPulling && getScrollY() == 0 && y > mLastY) {
                    startPull(mLastY);
                }
                mLastY = y;
                if (mPulling) {
                    // For example, with mStartY 100 and y 180, the offset is (180 - 100) * 0.5 =
                    // 40 pixels of extra header height.
                    int offset = (int) ((y - mStartY) * PULL_RATIO);
                    // Dragging back up past the start point restores the header and lets
                    // ScrollView handle this event as an ordinary scroll.
                    if (offset <= 0) {
                        setPullOffset(0);
                        endPull();
                    } else {
                        setPullOffset(offset);
                        // Consuming the move stops ScrollView from scrolling the content while the
                        // header is stretching.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    // The test is strict: at density 3 the distance is 180px, so the finger must
                    // travel more than 360px.
                    if (mPullOffset > mTurnDistance && mOnTurnListener != null) {
                        mOnTurnListener.onTurn();
                    }
                    springBack();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startPull(float startY) {
        // If a spring-back is running, it is cancelled and the saved heights and current offset
        // are kept; otherwise the header's current heights are captured as the base.
        if (mBackAnimator != null && mBackAnimator.isRunning()) {
            mBackAnimator.cancel();
        } else {
            mHeaderHeight = mHeader.getHeight();
            mHeaderLpHeight = mHeader.getLayoutParams().height;
        }
        // This works the start back from the current offset so the header does not jump: with
        // offset 40 and startY 500, mStartY is 500 - 40 / 0.5 = 420, and a move to 500 again gives
        // 40.
        mStartY = startY - mPullOffset / PULL_RATIO;
        mPulling = true;
    }

    private void setPullOffset(int offset) {
        mPullOffset = offset;
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Built from the measured height, not the layout value, so stretching works when the
        // layout height is WRAP_CONTENT.
        lp.height = mHeaderHeight + offset;
        mHeader.setLayoutParams(lp);
    }

    /**
     * 头部回到原来的高度
     */
    private void endPull() {
        mPulling = false;
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = mHeaderLpHeight;
        mHeader.setLayoutParams(lp);
        mPullOffset = 0;
    }

    private void springBack() {
        // mPulling is cleared at once, so any later move must go through startPull again, which
        // cancels this animation.
        mPulling = false;
        mBackAnimator = ValueAnimator.ofInt(mPullOffset, 0);
        mBackAnimator.setDuration(BACK_DURATION);
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // The final frame, with value 0, restores the original layout height and clears
                // the offset instead of leaving an explicit pixel height.
                if (value == 0) {
                    endPull();
                } else {
                    setPullOffset(value);
                }
            }
        });
        mBackAnimator.start();
    }

    /**
     * 下拉松开的回调
     */
    public interface OnTurnListener {
        void onTurn();
    }
}
