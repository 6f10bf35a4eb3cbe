/*
 * Formats times for display: relative labels for recent moments, absolute dates for older ones,
 * current-time stamps, an age from a birth date, and a duration as clock text. All formatters use
 * the default time zone and locale. Durations are built from the millisecond constants below.
 */
package com.velneto.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {

    private static final int ONE_SECOND = 1000;
    private static final int ONE_MIN = 60 * ONE_SECOND;
    private static final int ONE_HOUR = 60 * ONE_MIN;

    /**
     * 获取标准时间格式函数:
     * 显示时间规则：刚刚、N秒前、N分钟前、N小时前、昨天 HH:mm/前天 HH:mm、MM月dd日 HH:mm、yyyy年MM月dd日 HH:mm
     *
     * @param time
     * @return
     */
    public static String getCommunityTime(long time) {
        SimpleDateFormat hour_format = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simple_year_format = new SimpleDateFormat("yyyy");
        SimpleDateFormat year_format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat day_format = new SimpleDateFormat("MM月dd日 HH:mm");
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        Date nowDate = gregorianCalendar.getTime();
        long now = nowDate.getTime();
        // The input is in seconds and is scaled to milliseconds here. The branches run from finest
        // to coarsest: 150,000 ms ago gives 150000 / 60000 = 2 minutes. A time in the future makes
        // achive negative, so it falls into the first branch.
        time = time * ONE_SECOND;
        Date date = new Date(time);
        long achive = now - time;
        if (achive <= ONE_SECOND) {//秒
            return "刚刚";
        } else if (achive < ONE_MIN) {
            return achive / ONE_SECOND + "秒前";
        } else if (achive < ONE_HOUR) {
            return achive / ONE_MIN + "分钟前";
        } else if (achive < ONE_HOUR * 24) { // 今天
            return achive / ONE_HOUR + "小时前";
        } else if ((localDay(now) - localDay(time) == 1) && achive < ONE_HOUR * 24 * 4) {// 昨天
            return "昨天" + "\t" + hour_format.format(time);
        } else if ((localDay(now) - localDay(time) == 2) && achive < ONE_HOUR * 24 * 4) {
            return "前天" + "\t" + hour_format.format(time);
        } else if (simple_year_format.format(time).equals(simple_year_format.format(new Date(System.currentTimeMillis())))) {// 同一年
            return day_format.format(time);
        } else {
            return year_format.format(time);
        }
    }

    /**
     * Shifting by the zone offset before dividing by a day's milliseconds gives a day number that
     * changes at local midnight. Differences between these numbers therefore count calendar days
     * rather than 24-hour spans.
     */
    private static long localDay(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / (ONE_HOUR * 24L);
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static String getTodayDate1() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 根据出生日期得到年龄
     */
    public static String getAge(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar g = new GregorianCalendar();
        Date curDate = g.getTime();
        Date d2;
        try {
            d2 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Date.getYear counts from 1900, so this is the plain year difference. A year is
        // subtracted when this year's birthday hasn't come yet: 24 becomes 23 when today's month
        // matches the birth month but today's day is earlier. Unparseable input returns an empty
        // string.
        int year = curDate.getYear() - d2.getYear();
        if (curDate.getMonth() < d2.getMonth()
                || (curDate.getMonth() == d2.getMonth() && curDate.getDate() < d2.getDate())) {
            year--;
        }
        return year + "岁";
    }

    /**
     * 格式化时间 为 “时:分:秒”
     *
     * @param millisecond
     * @return
     */
    public static String formatTime(long millisecond) {
        StringBuilder sb = new StringBuilder();
        // 3,725,000 ms gives h = 1, m = 2, s = 5 and the text "01:02:05". Zero hours are left out,
        // so 65,000 ms gives "01:05", and hours of 100 or more print all their digits.
        int h = (int) (millisecond / ONE_HOUR);
        int m = (int) ((millisecond % ONE_HOUR) / ONE_MIN);
        int s = (int) ((millisecond % ONE_MIN) / ONE_SECOND);
        if (h != 0) {
            if (h < 10) {
                sb.append("0");
                sb.append(h);
                sb.append(":");
            } else {
                sb.append(h);
                sb.append(":");
            }
        }
        if (m == 0) {
            sb.append("00:");
        } else if (m < 10) {
            sb.append("0");
            sb.append(m);
            sb.append(":");
        } else {
            sb.append(m);
            sb.append(":");
        }
        if (s == 0) {
            sb.append("00");
        } else if (s < 10) {
            sb.append("0");
            sb.append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }
}
