/*
 * Builds date strings relative to today and to parsed "yyyy-MM-dd" text, using the device's
 * default time zone and locale for every calendar and formatter. Week calculations treat Monday as
 * the first day: getMondayPlus gives the day offset from today to this week's Monday, and the week
 * methods add multiples of seven to it. The comparison methods parse a date to local midnight and
 * compare it with the current instant. findDate picks the list entry closest to a given moment.
 */
package com.velneto.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarUtil {

    private int weeks = 0;
    private int MaxDate;
    private int MaxYear;

    /**
     * @return 获取本周周*日期
     */
    public String getCurrentWeekday(int n) {
        weeks = 0;
        int mondayPlus = this.getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // Adding 6 moves from this week's Monday to its Sunday, and n * 7 shifts whole weeks, so n
        // = 0 gives this Sunday and n = -1 gives last Sunday.
        currentDate.add(GregorianCalendar.DATE, mondayPlus + 6 + n * 7);
        Date monday = currentDate.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(monday);
    }


    /**
     * @return 返回n周的周一
     */
    public String getMondayOFWeek(int n) {
        weeks = 0;
        int mondayPlus = this.getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // With n = 1 and today a Wednesday (mondayPlus = -2), the calendar moves 5 days forward to
        // next Monday.
        currentDate.add(GregorianCalendar.DATE, mondayPlus + n * 7);
        Date monday = currentDate.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(monday);
    }

    /**
     * Returns how many days to add to today to reach this week's Monday. It is 0 on Monday and 1 -
     * dayOfWeek from Tuesday to Saturday (Friday: 1 - 5 = -4). On Sunday it is -6, so Sunday
     * belongs to the week that started six days earlier.
     */
    private int getMondayPlus() {
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 因为按中国礼拜一作为第一天所以这里减1
        if (dayOfWeek == 1) {
            return 0;
        } else {
            // Sunday gives 0 after the subtraction above, which is why it needs its own branch.
            return dayOfWeek == 0 ? -6 : 1 - dayOfWeek;
        }
    }

    /**
     * 改变date时间格式
     *
     * @param format
     * @return
     */
    public String getDateFormat(String format, String data) {
        // Parsing with a ParsePosition returns null instead of throwing on text that doesn't
        // match, and the return line relies on that.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date strtodate = sdf.parse(data, pos);
        // Text that doesn't match the format can't be changed and comes back as it is.
        return strtodate == null ? data : sdf.format(strtodate);
    }


    /**
     * 得到n天之后的时间
     *
     * @param n
     * @return
     */
    public String getdate(int n) {
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, n);
        Date monday = currentDate.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(monday);
    }

    /**
     * Shifts a given "yyyy-MM-dd" date by n days. If the text can't be parsed, setTime never runs
     * and the calendar still holds the current time, so the result is today shifted by n days.
     */
    public String getdate(int n, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar currentDate = new GregorianCalendar();
        try {
            currentDate.setTime(sdf.parse(date));
            currentDate.add(GregorianCalendar.DATE, n);
            return sdf.format(currentDate.getTime());
        } catch (ParseException e) {
            currentDate.add(GregorianCalendar.DATE, n);
            return sdf.format(currentDate.getTime());
        }
    }


    /**
     * 获取当前时间
     *
     * @return
     */
    public String getTayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 入参时间不晚于当前时间 true
     *
     * @param data
     * @return
     */
    public boolean compareDate(String data) {
        // Compares local midnight of the parsed day with now, so today's date counts as not later
        // and returns true; unparseable text returns false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long current = System.currentTimeMillis();//当前时间毫秒数
        long d1;
        try {
            d1 = df.parse(data).getTime();
        } catch (ParseException e) {
            return false;
        }
        return d1 <= current;
    }

    /**
     * 入参时间晚于当前时间 true
     *
     * @param data
     * @return
     */
    public boolean getDatedifference(String data) {
        // Mirrors compareDate with the edge cases reversed. Today's date parses to midnight, which
        // is before now, so it returns false. Unparseable text prints the stack trace and returns
        // true.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar g = new GregorianCalendar();
        Date curDate = g.getTime();
        Date d2;
        try {
            d2 = formatter.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        boolean isnext = d2.getTime() > curDate.getTime();
        return isnext;
    }

    /**
     * 中文时间
     *
     * @param data
     * @param n
     * @return
     */
    public String fomatDataYMDW(String data, String n) {
        // Any n other than "1" to "5" gets the weekend label, and data is appended to exactly as
        // given.
        String sdate = data + "";
        switch (n) {
            case "1":
                sdate += "周一";
                break;
            case "2":
                sdate += "周二";
                break;
            case "3":
                sdate += "周三";
                break;
            case "4":
                sdate += "周四";
                break;
            case "5":
                sdate += "周五";
                break;
            default:
                sdate += "周末";
                break;
        }
        return sdate;
    }

    /**
     * 中文时间
     *
     * @param date
     * @return
     */
    public String fomatDataYMDW(String date) {
        // If parsing fails, the result stays the input plus the week suffix. Otherwise the parsed
        // day is labelled Monday and the day six days later is labelled Sunday, joined by the
        // range word, whatever weekday the input actually falls on.
        String sdate = date + "一周";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar currentDate = new GregorianCalendar();
        try {
            currentDate.setTime(sdf.parse(date));
            sdate = sdf.format(currentDate.getTime()) + "周一";//中文周几
            currentDate.add(GregorianCalendar.DATE, 6);
            sdate += "至" + sdf.format(currentDate.getTime()) + "周日";
        } catch (ParseException e) {
        }
        return sdate;
    }

    /**
     * 根据 当前时间找出最近的
     *
     * @param listDate
     * @param date
     * @return
     */
    public static int findDate(List<Date> listDate, Date date) {
        // Returns the index of the entry with the smallest absolute distance in milliseconds from
        // date. On a tie the strict comparison keeps the earlier index. A null or empty list
        // returns 0, the same value as a match at the first position.
        int index = 0;
        if (listDate != null && listDate.size() > 0) {
            long du = Long.MAX_VALUE;
            long time = date.getTime();
            for (int i = 0; i < listDate.size(); i++) {
                long d = Math.abs(time - listDate.get(i).getTime());
                if (du > d) {
                    du = d;
                    index = i;
                }
            }
        }
        return index;
    }
}
