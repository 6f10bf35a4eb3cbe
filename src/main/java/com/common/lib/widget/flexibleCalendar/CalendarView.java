/*
 * ViewGroup that lays out one month as 42 cells in 6 rows of 7, Sunday first, with each cell view
 * built by a CaledarAdapter from a CalendarBean. setMonth computes the 42 beans and preselects
 * today when it falls in this month. refresh creates or rebinds the child views in index order and
 * attaches click handlers that update the selection. Measuring makes every row as tall as the
 * tallest cell and reports the full six-row height. CalendarDateView reads getRowHeight and
 * getSelectRowTop to collapse the grid to the selected row.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日历：6行7列（周日在前），格子由CaledarAdapter提供。
 */
public class CalendarView extends ViewGroup {

    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    private CaledarAdapter mAdapter;
    private List<CalendarBean> mBeans = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /** 选中的格子，收起时显示它所在的一行 */
    private int mSelectPosition = -1;
    /**
     * Set in onMeasure, so it is 0 until the first measure.
     */
    private int mRowHeight;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示某年某月（month为1-12）
     */
    public void setMonth(int year, int month, CaledarAdapter adapter) {
        mAdapter = adapter;
        mBeans = getMonthBeans(year, month);
        mSelectPosition = -1;
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < mBeans.size(); i++) {
            CalendarBean bean = mBeans.get(i);
            // The mothFlag check keeps today from being selected where it appears as a spill-over
            // day on a neighbouring month's page.
            if (bean.mothFlag == 0 && bean.year == today.get(Calendar.YEAR)
                    && bean.moth == today.get(Calendar.MONTH) + 1 && bean.day == today.get(Calendar.DAY_OF_MONTH)) {
                mSelectPosition = i;
            }
        }
        refresh();
    }

    /**
     * 用adapter重新填充每个格子
     */
    public void refresh() {
        if (mAdapter == null) return;
        for (int i = 0; i < mBeans.size(); i++) {
            // The child at the same index is offered for reuse; on the first fill there is none.
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(convertView, this, mBeans.get(i));
            if (view != convertView) {
                if (convertView != null) {
                    // Swapping at index i keeps child order equal to bean order, which onLayout
                    // uses to place cells.
                    removeViewAt(i);
                }
                addView(view, i);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the relayout it triggers
                    // sees the new row.
                    mSelectPosition = position;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBeans.get(position));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    /**
     * 选中格子所在行的顶部（没有选中时为第一行）
     */
    public int getSelectRowTop() {
        // e.g. position 17 with 7 columns is row 2, so the top is 2 times the row height.
        return mSelectPosition < 0 ? 0 : mSelectPosition / COLUMNS * mRowHeight;
    }

    /**
     * 某月的42天：从该月1日所在周的周日开始
     */
    private static List<CalendarBean> getMonthBeans(int year, int month) {
        List<CalendarBean> beans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Steps back to the Sunday of the 1st's week; e.g. a 1st on Wednesday (DAY_OF_WEEK 4)
        // moves back 3 days, and a 1st on Sunday does not move.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int flag = 0;
            // Comparing year*12+month orders months across year ends; e.g. December of the
            // previous year gives year*12, below year*12+1, so the flag is -1.
            if (y * 12 + m < year * 12 + month) {
                flag = -1;
            } else if (y * 12 + m > year * 12 + month) {
                flag = 1;
            }
            beans.add(new CalendarBean(y, m, calendar.get(Calendar.DAY_OF_MONTH), flag));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return beans;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // e.g. a width of 700 gives 100-wide columns; any remainder is left unused.
        int columnWidth = width / COLUMNS;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec;
            if (lp.width >= 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                // MATCH_PARENT fills a column and WRAP_CONTENT is capped at it.
                childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST);
            }
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        mRowHeight = rowHeight;
        // 总是整月的高度；收起时由外层裁切
        setMeasuredDimension(width, rowHeight * ROWS);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centered in its cell; e.g. index 9 lies in column 2 and row 1, and a
            // 60-wide child in a 100-wide column is inset 20.
            int left = i % COLUMNS * columnWidth + (columnWidth - w) / 2;
            int top = i / COLUMNS * mRowHeight + (mRowHeight - h) / 2;
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * 格子点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }
}
