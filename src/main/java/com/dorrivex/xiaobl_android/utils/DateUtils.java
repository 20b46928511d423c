/*
 * Date helpers that format midnight today or tomorrow, turn a past millisecond timestamp into a
 * Chinese relative-time phrase, parse and format with Locale.CHINA, and show a minute count as
 * hours and minutes. Each method builds its own SimpleDateFormat, so calls share no formatter
 * state.
 */
package com.dorrivex.xiaobl_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Zeroes hour, minute and second of the current local time; milliseconds are left as they are.
     */
    public static String getStartNowDate(String formate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getStartTomorrowDate(String formate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Adds 86,400,000 ms (24*3600*1000, within int range) to today's midnight to reach the
        // next day.
        return simpleDateFormat.format(new Date(calendar.getTime().getTime() + 24 * 3600 * 1000));
    }

    /****************时间差*****************/
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;//1800
    private static final int seconds_of_1hour = 60 * 60;//3600
    private static final int seconds_of_1day = 24 * 60 * 60;//86400
    private static final int seconds_of_15days = seconds_of_1day * 15;//1296000
    private static final int seconds_of_30days = seconds_of_1day * 30;//2592000
    private static final int seconds_of_6months = seconds_of_30days * 6;//15552000
    private static final int seconds_of_1year = seconds_of_30days * 12;//31104000


    /**
     * createTime is in milliseconds since the epoch; both times are cut to whole seconds before
     * subtracting.
     */
    public static String getTimeElapse(long createTime) {
        String timeagoFormat = "";
        long currentTime = (new Date().getTime()) / 1000;
        createTime = createTime / 1000;
        long timeElapse = currentTime - createTime;

        // Thresholds are checked in ascending order, with months counted as 30 days and years as
        // 360. A createTime in the future gives a negative gap and lands here. Example: a gap of
        // 7,200 s fails every check up to the day check and gives 7200/3600 = 2, so "2小时前".
        if (timeElapse < seconds_of_1minute) {
            timeagoFormat = "刚刚";
        } else if (timeElapse < seconds_of_30minutes) {
            timeagoFormat = timeElapse / seconds_of_1minute + "分钟前";
        } else if (timeElapse < seconds_of_1hour) {
            // Every gap from 1,800 to 3,599 seconds gives this same fixed phrase.
            timeagoFormat = "半小时前";
        } else if (timeElapse < seconds_of_1day) {
            timeagoFormat = timeElapse / seconds_of_1hour + "小时前";
        } else if (timeElapse < seconds_of_15days) {
            timeagoFormat = timeElapse / seconds_of_1day + "天前";
        } else if (timeElapse < seconds_of_30days) {
            timeagoFormat = "半个月前";
        } else if (timeElapse < seconds_of_6months) {
            timeagoFormat = timeElapse / seconds_of_30days + "月前";
        } else if (timeElapse < seconds_of_1year) {
            timeagoFormat = "半年前";
        } else if (timeElapse >= seconds_of_1year) {
            timeagoFormat = timeElapse / seconds_of_1year + "年前";
        }
        return timeagoFormat;
    }

    /****************格式化*****************/
    public static Date parseDate(String dateStr, String formatStr) {
        // Returns null both for a null input and when parsing fails; the ParseException is only
        // printed, so callers must check for null.
        Date date = null;
        if (dateStr != null) {
            SimpleDateFormat formate = new SimpleDateFormat(formatStr, Locale.CHINA);
            try {
                date = formate.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String formatDate(Date date, String formatStr) {
        String dateStr = "";
        // A null date gives an empty string, not an exception.
        if (date == null) {
            return dateStr;
        } else {
            SimpleDateFormat formate = new SimpleDateFormat(formatStr, Locale.CHINA);
            return formate.format(date);
        }
    }

    /******************分钟数 转 几小时几分钟**************************/
    public static String getFriendlyDate(int min) {
        // Division and remainder split the minutes, so 135 gives "2小时15分钟" and 60 gives "1小时0分钟".
        return min < 60 ? (min + "分钟") : (min / 60 + "小时" + min % 60 + "分钟");
    }
}
