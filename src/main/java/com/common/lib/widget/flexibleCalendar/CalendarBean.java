/*
 * One cell's date, with a flag telling whether it belongs to the month being shown.
 */
package com.common.lib.widget.flexibleCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天
 */
public class CalendarBean {

    public int year;
    /** 月份，1-12 */
    public int moth;
    public int day;
    /** 0：本页的月份；-1：上个月的日子；1：下个月的日子 */
    public int mothFlag;
    /** 当天0点 */
    public Date data;

    public CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields first, and the 1-12 month is shifted to Calendar's 0-11
        // range, e.g. moth 3 becomes 2.
        calendar.clear();
        calendar.set(year, moth - 1, day);
        this.data = calendar.getTime();
    }
}
