package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 周/月日历的状态：选中的日子、显示一周还是一月、显示的是哪一周(月)、可选的日期范围。
 * 一周从周一开始。
 */
public class CalendarManager {

    public enum State {
        MONTH, WEEK
    }

    private LocalDate mSelected;
    private State mState;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    /** 显示的周的周一，或显示的月的1日 */
    private LocalDate mActive;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected;
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
        mActive = state == State.WEEK ? weekStart(selected) : selected.withDayOfMonth(1);
    }

    private static LocalDate weekStart(LocalDate date) {
        return date.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    public State getState() {
        return mState;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(mMinDate) && !date.isAfter(mMaxDate);
    }

    /**
     * 选中某天；不在范围内或已选中时返回false
     */
    public boolean selectDay(LocalDate date) {
        if (!isInRange(date) || date.equals(mSelected)) return false;
        mSelected = date;
        return true;
    }

    /**
     * 一周和一月之间切换；切到周时显示选中的日子所在的周（它不在显示的月里时显示该月第一周）
     */
    public void toggleView() {
        if (mState == State.WEEK) {
            mActive = getActiveMonth().withDayOfMonth(1);
            mState = State.MONTH;
        } else {
            mState = State.WEEK;
            LocalDate month = mActive;
            if (mSelected.getYear() == month.getYear() && mSelected.getMonthOfYear() == month.getMonthOfYear()) {
                mActive = weekStart(mSelected);
            } else {
                mActive = weekStart(month);
            }
        }
    }

    /**
     * 显示的月：周状态下为选中日子所在的月（它在这一周里时），否则为这周周一所在的月
     */
    public LocalDate getActiveMonth() {
        if (mState == State.MONTH) return mActive;
        if (!mSelected.isBefore(mActive) && mSelected.isBefore(mActive.plusDays(7))) {
            return mSelected.withDayOfMonth(1);
        }
        return mActive.withDayOfMonth(1);
    }

    private LocalDate nextActive() {
        return mState == State.WEEK ? mActive.plusWeeks(1) : mActive.plusMonths(1);
    }

    private LocalDate prevActive() {
        return mState == State.WEEK ? mActive.minusWeeks(1) : mActive.minusMonths(1);
    }

    public boolean hasNext() {
        return !nextActive().isAfter(mMaxDate);
    }

    public boolean hasPrev() {
        LocalDate prev = prevActive();
        LocalDate last = mState == State.WEEK ? prev.plusDays(6) : prev.plusMonths(1).minusDays(1);
        return !last.isBefore(mMinDate);
    }

    public boolean next() {
        if (!hasNext()) return false;
        mActive = nextActive();
        return true;
    }

    public boolean prev() {
        if (!hasPrev()) return false;
        mActive = prevActive();
        return true;
    }

    /**
     * 要显示的日子：一周7天，或该月所在的整周
     */
    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<>();
        LocalDate from = weekStart(mActive);
        LocalDate to = mState == State.WEEK ? from.plusDays(6)
                : mActive.dayOfMonth().withMaximumValue().withDayOfWeek(DateTimeConstants.SUNDAY);
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }
}
