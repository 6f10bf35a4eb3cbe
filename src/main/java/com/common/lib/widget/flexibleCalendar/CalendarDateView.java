/*
 * ViewPager of month grids with 2001 pages, where page 1000 is the current month, so a page index
 * minus CENTER is a month offset from today. Each page is a CalendarView filled through the
 * caller's CaledarAdapter and kept in a SparseArray while it is instantiated, so refresh and
 * collapse act on live pages only. CalendarLayout collapses the view through setCollapseOffset:
 * onMeasure shrinks the pager's height by the offset, and onLayout shifts each month up until the
 * selected row reaches the top. At the maximum offset only that row stays visible. setAdapter must
 * run before paging, and it jumps to the current month.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * 可左右翻月的日历。第0页为当前月，向后为正、向前为负；
 * 可被CalendarLayout收起为选中日期所在的一周。
 */
public class CalendarDateView extends ViewPager {

    /** 当前月所在的页 */
    private static final int CENTER = 1000;

    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mOnItemClickListener;
    private OnPageChangeListener mPageChangeListener;
    /**
     * Keyed by pager position; entries are added in instantiateItem and removed in destroyItem.
     */
    private SparseArray<CalendarView> mViews = new SparseArray<>();
    /** 收起的高度，0为完全展开 */
    private int mCollapseOffset;

    public CalendarDateView(Context context) {
        super(context);
        init();
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null) {
                    // e.g. position 1001 reports the 1st of next month with page 1.
                    mPageChangeListener.onCurSelectPage(getMonthDate(position - CENTER).getTime(), position - CENTER);
                }
            }
        });
    }

    /**
     * 第page页所在月的1日
     */
    private static Calendar getMonthDate(int page) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before months are added, so the result is the 1st of the target
        // month; e.g. page -1 gives the 1st of last month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, page);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 1000 months on each side of the current month, about 83 years.
                return CENTER * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView view = new CalendarView(container.getContext());
                Calendar month = getMonthDate(position - CENTER);
                view.setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, mAdapter);
                view.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion, CalendarBean bean) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, postion, bean);
                        }
                        // Re-layout makes onLayout recompute the shift for the row just selected;
                        // CalendarView updates its selection before calling this listener.
                        requestLayout();
                    }
                });
                container.addView(view);
                mViews.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mViews.remove(position);
            }
        });
        // Without this jump the pager would open on page 0, a thousand months back.
        setCurrentItem(CENTER, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }

    /**
     * 上一月
     */
    public void preMonth() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    /**
     * 下一月
     */
    public void nexMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /**
     * 重新填充第page页（0为当前月）的格子
     */
    public void refreshCalendarView(int page) {
        // Pages that are not instantiated are skipped and get fresh content when they are created.
        CalendarView view = mViews.get(CENTER + page);
        if (view != null) {
            view.refresh();
        }
    }

    int getCollapseOffset() {
        return mCollapseOffset;
    }

    /**
     * 最多可收起的高度：只留一行
     */
    int getMaxCollapseOffset() {
        CalendarView view = mViews.get(getCurrentItem());
        if (view == null) return 0;
        // e.g. a month 600 high with 100-high rows gives 500, leaving one row; it is 0 until the
        // current page exists.
        return view.getMeasuredHeight() - view.getRowHeight();
    }

    void setCollapseOffset(int offset) {
        mCollapseOffset = offset;
        // The layout request makes onMeasure and onLayout apply the new offset.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度取整月的高度减去收起的部分
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with unspecified height so each reports its full six-row
            // height, whatever the pager's own constraint is.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            height = Math.max(height - mCollapseOffset, 0);
            // The second measure fixes the pager at the reduced height; with no children the first
            // measure stands.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 收起时先移走选中行以上的行
        for (int i = 0; i < mViews.size(); i++) {
            CalendarView view = mViews.valueAt(i);
            // e.g. rows 100 high with the selected row top at 200: an offset of 300 shifts pages
            // up 200 and leaves a 300 height, showing rows 2 to 4, and an offset of 500 leaves
            // only row 2.
            view.setTranslationY(-Math.min(mCollapseOffset, view.getSelectRowTop()));
        }
    }

    /**
     * 翻页回调：date为该页月份的1日，page为页号（0为当前月）
     */
    public interface OnPageChangeListener {
        /**
         * This nested interface, not ViewPager's listener of the same name, is what
         * setPageChangeListener takes.
         */
        void onCurSelectPage(Date date, int page);
    }
}
