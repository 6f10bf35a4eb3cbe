/*
 * A ListView with a pull-down header for refreshing and a pull-up footer for loading more. The
 * header is a container whose layout height is the visible part, holding fixed-height content
 * pinned to its bottom. Dragging at the top grows the container by finger travel / 1.8. Releasing
 * past 60dp calls onRefresh and parks the header at 60dp until stopRefresh collapses it. The
 * footer grows through its content's bottom margin when dragged up at the end of the list.
 * Releasing past 50dp, clicking the footer, or the scroll settling at the last position calls
 * onLoadMore, and mPullLoading blocks repeat calls until stopLoadMore.
 */
package com.common.lib.widget.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部：列表在顶部时下拉，拉过头部高度后松开即刷新(onRefresh)；
 * 底部：上拉超过一定距离松开、滚动停在底部或点击底部即加载更多(onLoadMore)。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉距离与头部露出高度之比 */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Length in milliseconds of both the header and footer reset animations.
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * These states drive the hint text and progress visibility of both the header and the footer.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private IXListViewListener mListViewListener;
    private ValueAnimator mHeaderAnimator;
    private ValueAnimator mFooterAnimator;
    /**
     * -1 means there is no reference point, so the next event's raw y is taken and its delta is
     * zero.
     */
    private float mLastY = -1;

    /** 头部 */
    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContainer;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    /**
     * In pixels, 60dp: the height of the header content, the threshold for READY and refreshing,
     * and the height the header rests at while refreshing.
     */
    private int mHeaderHeight;
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    /** 底部 */
    private LinearLayout mFooterView;
    private LinearLayout mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /**
     * In pixels, 50dp: the bottom margin the footer must exceed on release to load more.
     */
    private int mPullLoadDelta;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mFooterAdded = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initWithContext(Context context) {
        // The list listens to its own scrolling; since a list holds a single scroll listener, a
        // later setOnScrollListener call replaces this and turns off loading when the scroll
        // settles at the bottom.
        super.setOnScrollListener(this);
        mHeaderHeight = dp(60);
        mPullLoadDelta = dp(50);

        // 头部：容器的高度即露出的高度，内容贴底
        mHeaderView = new LinearLayout(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        // A container height of 0 hides the header; bottom gravity keeps the content pinned to the
        // bottom, so it is revealed from its bottom edge upward as the container grows.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderHint.setTextColor(Color.parseColor("#666666"));
        mHeaderHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mHeaderHint);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.parseColor("#999999"));
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTime.setVisibility(View.GONE);
        texts.addView(mHeaderTime);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = dp(10);
        mHeaderContent.addView(texts, textsParams);
        mHeaderContainer.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The header is added with no data and is not selectable, so it cannot be clicked as a
        // list row.
        addHeaderView(mHeaderView, null, false);

        // 底部：内容的下边距即上拉的距离
        mFooterView = new LinearLayout(context);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(0, dp(12), 0, dp(12));
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setVisibility(View.GONE);
        mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mFooterHint = new TextView(context);
        mFooterHint.setText("查看更多");
        mFooterHint.setTextColor(Color.parseColor("#666666"));
        mFooterHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = dp(8);
        mFooterContent.addView(mFooterHint, hintParams);
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer content stays hidden until setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部须在最后，所以在设置adapter时才加入
        if (!mFooterAdded) {
            // The flag stops repeated setAdapter calls from adding the footer more than once.
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE hides the text and spinner; the visible area is still set by the container
        // height.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否可以加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContent.setVisibility(View.GONE);
            mFooterContent.setOnClickListener(null);
        } else {
            // Enabling again clears any loading in progress and resets the text, so an unfinished
            // load is no longer tracked.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            mFooterContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 停止刷新，头部收回
     */
    public void stopRefresh() {
        // This does nothing when no refresh is running; otherwise, with the flag cleared,
        // resetHeaderHeight animates the header all the way to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * 上次刷新时间
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新：" + time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void setHeaderState(int state) {
        // Repeating the current state is ignored, so only real changes update the text and
        // spinner.
        if (state == mHeaderState) return;
        if (state == STATE_LOADING) {
            mHeaderProgress.setVisibility(View.VISIBLE);
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderHint.setText(state == STATE_READY ? "松开刷新" : "下拉刷新");
        }
        mHeaderState = state;
    }

    private void setFooterState(int state) {
        if (state == STATE_LOADING) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterHint.setText("正在加载...");
        } else {
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
        }
    }

    private int getVisibleHeight() {
        // The container height is always an explicit pixel value of 0 or more, because it starts
        // at 0 and only setVisibleHeight changes it.
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setVisibleHeight((int) delta + getVisibleHeight());
        // The state is not touched during a refresh, so the refreshing text stays while the user
        // drags.
        if (mEnablePullRefresh && !mPullRefreshing) {
            setHeaderState(getVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its first row so the growing header stays in view.
        setSelection(0);
    }

    /**
     * 头部回到应在的高度：刷新中停在头部高度，否则收起
     */
    private void resetHeaderHeight() {
        if (mHeaderAnimator != null) mHeaderAnimator.cancel();
        int height = getVisibleHeight();
        // Cases: height 0 only resets the text; refreshing at or below mHeaderHeight stays put;
        // refreshing above it animates down to mHeaderHeight (for example 90px to 60px over
        // 400ms); otherwise it animates to 0.
        if (height == 0) {
            setHeaderState(STATE_NORMAL);
            return;
        }
        if (mPullRefreshing && height <= mHeaderHeight) return;
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        if (!mPullRefreshing) setHeaderState(STATE_NORMAL);
        mHeaderAnimator = ValueAnimator.ofInt(height, finalHeight);
        mHeaderAnimator.setDuration(SCROLL_DURATION);
        mHeaderAnimator.setInterpolator(new DecelerateInterpolator());
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    private int getBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        // The state is chosen from the unclamped sum: at density 1 the threshold is 50px, so
        // margin 40 + delta 15 = 55 gives READY.
        int height = getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(height > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
        setBottomMargin(height);
    }

    private void resetFooterHeight() {
        if (mFooterAnimator != null) mFooterAnimator.cancel();
        // The footer animates back to a zero margin only when it is stretched.
        int bottomMargin = getBottomMargin();
        if (bottomMargin > 0) {
            mFooterAnimator = ValueAnimator.ofInt(bottomMargin, 0);
            mFooterAnimator.setDuration(SCROLL_DURATION);
            mFooterAnimator.setInterpolator(new DecelerateInterpolator());
            mFooterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setBottomMargin((Integer) animation.getAnimatedValue());
                }
            });
            mFooterAnimator.start();
        }
    }

    private void startRefresh() {
        // The flag and the loading text are set before the callback, so a stopRefresh called
        // inside onRefresh finds the refresh running and collapses the header.
        mPullRefreshing = true;
        setHeaderState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Touch release, footer clicks and the scroll settling all go through this guard, so only
        // one load runs at a time.
        if (!mEnablePullLoad || mPullLoading) return;
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // This covers a first event that was not a DOWN, for example a move after a second
            // finger is lifted.
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                // 手指按下时停住回弹
                if (mHeaderAnimator != null) mHeaderAnimator.cancel();
                if (mFooterAnimator != null) mFooterAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch also runs while the header is showing and the finger goes up,
                // so the header shrinks before the list scrolls. For example, moving 36px down
                // grows the header by 20px; returning true stops the list from scrolling.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部，下拉露出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    return true;
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部，上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 其他手指按下或抬起，下次移动时重新取起点
                mLastY = -1;
                break;
            default:
                // 抬起或取消
                mLastY = -1;
                // A refresh starts only when the header is strictly taller than mHeaderHeight; the
                // reset then parks it at mHeaderHeight or collapses it.
                if (getFirstVisiblePosition() == 0 && getVisibleHeight() > 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1 && getBottomMargin() > 0) {
                    // A load starts only past the 50dp threshold, and startLoadMore still checks
                    // that loading is enabled and idle.
                    if (getBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停在底部时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    /**
     * Empty, but required by OnScrollListener.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
