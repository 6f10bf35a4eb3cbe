/*
 * Draws a calendar entirely in code and leaves all date logic to CalendarManager: the days to
 * show, the active month, week or month state, the selected day and the allowed range. init builds
 * the header, weekday row and day container, then populate fills them from the manager; the arrows
 * and title change the manager's state and call populate again. A day tap goes through selectDay
 * and, when accepted, redraws and reports the day to OnDateSelect. Every handler uses mManager, so
 * views exist only after a non-null init.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 可在一周和一月之间切换的日历（点标题切换），左右箭头翻周(月)，点某天选中并回调OnDateSelect。
 * 状态由CalendarManager保存；init(manager)后回调一次当前选中的日子，init(null)清空。
 */
public class CollapseCalendarView extends LinearLayout {

    /**
     * Headers start on Monday and cells follow getDays order in rows of seven, so columns line up
     * only when that list starts on a Monday.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    /**
     * Normal text, grey for headers and days outside the month, and the accent for today and the
     * selected circle.
     */
    private static final int COLOR_TEXT = Color.parseColor("#4b4b4b");
    private static final int COLOR_OTHER = Color.parseColor("#bbbbbb");
    private static final int COLOR_ACCENT = Color.parseColor("#EE4DB5");

    private CalendarManager mManager;
    private OnDateSelect mListener;

    private TextView mTitleTv;
    private TextView mPrevTv;
    private TextView mNextTv;
    private LinearLayout mDaysLin;

    public CollapseCalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Converts dp to pixels for this screen, truncating, e.g. 16dp at density 1.5 gives 24.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    /**
     * 用manager的状态显示日历，并回调选中的日子；null时清空
     */
    public void init(CalendarManager manager) {
        mManager = manager;
        // Clearing first means repeated init calls rebuild the views instead of stacking them.
        removeAllViews();
        if (manager == null) return;
        buildViews();
        populate();
        // The listener hears the current selection at once, so it must be set before init to
        // receive this first call.
        if (mListener != null) {
            mListener.onDateSelected(manager.getSelectedDay());
        }
    }

    private void buildViews() {
        Context context = getContext();
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mPrevTv = createText("‹", 22, COLOR_TEXT);
        mPrevTv.setPadding(dp(16), 0, dp(16), 0);
        mTitleTv = createText("", 16, COLOR_TEXT);
        mNextTv = createText("›", 22, COLOR_TEXT);
        mNextTv.setPadding(dp(16), 0, dp(16), 0);
        header.addView(mPrevTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        // Weight 1 gives the title all the width left between the two arrows.
        header.addView(mTitleTv, new LayoutParams(0, dp(40), 1));
        header.addView(mNextTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekLin = new LinearLayout(context);
        weekLin.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            // Zero width with weight 1 gives each of the seven columns an equal share.
            weekLin.addView(createText(name, 12, COLOR_OTHER), new LayoutParams(0, dp(24), 1));
        }
        addView(weekLin, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDaysLin = new LinearLayout(context);
        mDaysLin.setOrientation(VERTICAL);
        addView(mDaysLin, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPrevTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // prev and next report whether the manager moved, and the view is redrawn only
                // then.
                if (mManager.prev()) populate();
            }
        });
        mNextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager.next()) populate();
            }
        });
        mTitleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch between week and month always redraws, since the day list changes.
                mManager.toggleView();
                populate();
            }
        });
    }

    private TextView createText(String text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 按manager的状态填充标题和日子
     */
    private void populate() {
        LocalDate month = mManager.getActiveMonth();
        boolean isWeek = mManager.getState() == CalendarManager.State.WEEK;
        // The arrow after the month shows ▾ in week state and ▴ in month state.
        mTitleTv.setText(month.getYear() + "年" + month.getMonthOfYear() + "月 " + (isWeek ? "▾" : "▴"));
        // INVISIBLE rather than GONE keeps the arrows' space, so the title does not shift when one
        // is hidden.
        mPrevTv.setVisibility(mManager.hasPrev() ? VISIBLE : INVISIBLE);
        mNextTv.setVisibility(mManager.hasNext() ? VISIBLE : INVISIBLE);

        mDaysLin.removeAllViews();
        List<LocalDate> days = mManager.getDays();
        LocalDate today = LocalDate.now();
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            // A new row starts every seven days, e.g. 35 days give five rows; i starts at 0, so
            // row is set before its first use.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                mDaysLin.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            }
            final LocalDate day = days.get(i);
            // In week state every day uses the normal colour; in month state days of neighbouring
            // months turn grey, compared by month number only.
            boolean inMonth = isWeek || day.getMonthOfYear() == month.getMonthOfYear();
            TextView dayTv = createText(String.valueOf(day.getDayOfMonth()), 14, inMonth ? COLOR_TEXT : COLOR_OTHER);
            // The selected circle takes priority over the today colour when both apply.
            if (day.equals(mManager.getSelectedDay())) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(COLOR_ACCENT);
                dayTv.setBackground(bg);
                dayTv.setTextColor(Color.WHITE);
            } else if (day.equals(today)) {
                dayTv.setTextColor(COLOR_ACCENT);
            }
            // Days outside the manager's range get no click listener and cannot be selected.
            if (mManager.isInRange(day)) {
                dayTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectDay may refuse; only an accepted change redraws and notifies.
                        if (mManager.selectDay(day)) {
                            populate();
                            if (mListener != null) {
                                mListener.onDateSelected(day);
                            }
                        }
                    }
                });
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setGravity(Gravity.CENTER);
            // A fixed 32dp square inside a centred cell keeps the selection circle round whatever
            // the column width.
            cell.addView(dayTv, new LayoutParams(dp(32), dp(32)));
            // Each cell takes an equal share of the row's width and the row's 40dp height.
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 选中日子的回调
     */
    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }
}
