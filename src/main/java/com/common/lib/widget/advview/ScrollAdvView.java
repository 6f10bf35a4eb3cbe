/*
 * ViewPager banner that shows a caller-supplied list of views, one per page, and can advance
 * automatically every three seconds. build installs an adapter over the list and starts the timer.
 * The timer is a self-reposting Runnable that moves one page forward and wraps from the last page
 * to the first. It pauses while a finger is down and when the view is detached, and restarts on
 * release and on attach. Each restart first removes pending posts, so only one task is queued.
 */
package com.common.lib.widget.advview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图轮播：给定的若干View逐页显示，可自动翻页。
 */
public class ScrollAdvView extends ViewPager {

    /** 自动翻页间隔 */
    private static final long SCROLL_INTERVAL = 3000;

    /**
     * Replaced by build, which turns a null list into an empty one.
     */
    private List<View> mViews = new ArrayList<>();
    private boolean mAutoScroll = false;

    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                // Modulo wraps to the start; e.g. with 3 views, page 2 goes on to page 0 with a
                // smooth scroll.
                setCurrentItem((getCurrentItem() + 1) % mViews.size(), true);
            }
            // The task reposts itself unconditionally, so the loop runs until stopAutoScroll
            // removes it.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public ScrollAdvView(Context context) {
        super(context);
    }

    public ScrollAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param views      每页一个View
     * @param listener   翻页监听，可为null
     * @param autoScroll 是否自动翻页
     */
    public void build(List<View> views, OnPageChangeListener listener, boolean autoScroll) {
        mViews = views == null ? new ArrayList<View>() : views;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                // A View can have only one parent, so it is detached from any previous container
                // before being added here.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
        mAutoScroll = autoScroll;
        // Removing first keeps a second build call from queuing a second task.
        stopAutoScroll();
        startAutoScroll();
    }

    private void startAutoScroll() {
        // With auto-scroll off, or fewer than two pages, nothing is posted.
        if (mAutoScroll && mViews.size() > 1) {
            postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
    }

    private void stopAutoScroll() {
        removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时不自动翻页
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Stopping before starting avoids queuing a second task on release.
            stopAutoScroll();
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
