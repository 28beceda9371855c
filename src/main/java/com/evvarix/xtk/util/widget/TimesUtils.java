/*
 * Converts between date strings, Date objects and epoch milliseconds or seconds, and formats
 * durations for display. Shared SimpleDateFormat constants cover the fixed patterns, while the
 * methods that take a pattern string build a fresh formatter on each call with the device's
 * default locale. Parse failures are caught inside each method and turned into a fallback result
 * (the current time, null, 0, or a calendar left at now), so bad input never reaches the caller as
 * an exception. The duration formatters work on millisecond counts and pad fields to two digits.
 */
package com.evvarix.xtk.util.widget;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimesUtils {

    /**
     * Fixed-pattern formatters shared across the app. All use Locale.CHINA, so text fields such as
     * the EE weekday in WEEK_DATA come out in Chinese. They use the default time zone, except
     * HOUR_DATA once getTimer has run.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_TO_MINUTE = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_TO_MINUTE_2 = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_2 = new SimpleDateFormat(
            "yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat HOUR_MIN_DATE = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);
    public static final SimpleDateFormat WEEK_DATA = new SimpleDateFormat(
            "MM/dd EE HH:mm:ss",Locale.CHINA);
    public static final SimpleDateFormat HOUR_DATA = new SimpleDateFormat(
            "HH:mm:ss",Locale.CHINA);
    public static final SimpleDateFormat UNDATE_DATE_FORMAT = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.CHINA);

    /**String转换为时间戳（秒）
     */
    public static long getStringToDate(String str,String timeFormat){
        // Builds a formatter from the caller's pattern with the default locale. If parsing fails,
        // date keeps the current time, so the result is now in seconds. Dividing by 1000 drops the
        // milliseconds, e.g. 12345678999 ms gives 12345678.
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        Date date = new Date();
        try {
            date = format.parse(str);
        } catch(ParseException e){
            e.printStackTrace();
        }
        return date.getTime()/1000;
    }

    /**String转换为Date
     */
    public static Date getStringToDate1(String str,String timeFormat){
        // Parses the same way as getStringToDate but returns the Date itself; on a parse failure
        // the returned Date is the moment of the call.
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        Date date = new Date();
        try {
            date = format.parse(str);
        } catch(ParseException e){
            e.printStackTrace();
        }
        return date;
    }

    /**Date转换为String
     */
    public static String getDateToString(long time,String timeFormat){
        // time is epoch milliseconds, formatted in the default time zone and locale.
        Date date= new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(date);
    }

    /**
     * 按给定格式获得时间
     */
    public static String getTime(long timeInMillis,SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    /**
     * 获得时间。形如 12:08
     */
    public static String getTime(long timeInMillis) {
        // Uses the shared HH:mm formatter, so a millisecond value that falls at 12:08 local time
        // yields "12:08".
        return getTime(timeInMillis,HOUR_MIN_DATE);
    }

    ///将毫秒数按 GMT 格式化为 HH:mm:ss
    public static String getTimer(long timeInMillis) {
        Date date = new Date(timeInMillis);
        // Forcing GMT+0 makes the value read as an elapsed duration rather than a clock time:
        // 3725000 ms gives "01:02:05". HOUR_DATA is shared, so this zone stays set for every later
        // use of it. Durations of 24 hours or more wrap, e.g. 90000000 ms gives "01:00:00".
        HOUR_DATA.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return HOUR_DATA.format(date);
    }

    /**
     * 统一维护当前时间，单位毫秒
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获得当前时间。形如 12:08
     *
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat simpleDateFormat) {
        return getTime(getCurrentTimeInLong(),simpleDateFormat);
    }

    /**
     * 根据日期获得星期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeek(String pTime) {
        // A failed parse leaves c at the current time, so the weekday of today is returned.
        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, and each branch
        // appends the matching character to the prefix.
        String Week = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 英文环境下根据日期获得星期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getEnWeek(String pTime) {

        // Does the same lookup as getWeek but with English names. All seven DAY_OF_WEEK values
        // have a branch, so the initial null is always replaced.
        String Week = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week = "Sunday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week = "Monday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week = "Tuesday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week = "Wednesday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week = "Thursday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week = "Friday";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week = "Saturday";
        }
        return Week;
    }

    /**
     * 将时间字符串转换成对应的long类型的时间
     */
    public static long parseLong(String time) {
        // Keeps at most the first 13 characters, the digit count of a millisecond epoch value, so
        // "12345678901234" becomes 1234567890123. Shorter strings pass through unchanged, and
        // non-numeric text throws NumberFormatException.
        if (time.length() > 13) {
            time = time.substring(0, 13);
        }
        return Long.parseLong(time);
    }

    /**
     * String类型时间，转换成对应的long类型时间
     */
    public static long getLongTime(String strDate,
                                   SimpleDateFormat simpleDateFormat) {
        Date d = null;
        try {
            // Any exception, including one from a null or unparseable string, is caught, and the
            // method then returns 0 instead of a time.
            d = simpleDateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d != null ? d.getTime() : 0;
    }

    /**
     * 毫秒数转换成 分 秒 毫秒 格式 。
     *
     * @param ms 毫秒
     */
    public static String secToTime(long ms) {
        int sec = 0, min = 0, hSec = 0;
        String s = null;
        // Zero or negative input yields a fixed error message. Otherwise, take 125500 ms: sec=125
        // and hSec=500, then min=2 and sec=5, giving "2分钟5秒500毫秒". Zero parts are left out, so
        // 60000 ms gives "1分钟".
        if (ms <= 0) {
            s = "统计错误";
        } else {
            sec = (int) (ms / 1000);
            hSec = (int) (ms % 1000);

            if (sec >= 60) {
                min = sec / 60;
                sec = sec % 60;
            }

            s = (min > 0 ? (min + "分钟") : "") + (sec > 0 ? (sec + "秒") : "") + (hSec > 0 ? hSec + "毫秒" : "");
        }
        return s;
    }

    /**
     * 判断int长度1则返回0加数字
     */
    public static String unitFormat(long i) {
        String retStr;
        // Only 0 to 9 gain a leading zero, e.g. 7 gives "07"; 12 and negative values are returned
        // unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * 功能描述：获取当前时间
     *
     * @return String
     */
    public static String getTime() {
        String time = null;
        try {
            // Formats now with the shared yyyy-MM-dd HH:mm:ss pattern; null is returned only if
            // formatting throws.
            time = DEFAULT_DATE_FORMAT.format(new java.util.Date(System
                    .currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss日期格式转换成时间戳
     */
    public static String getTimestamp(String user_time) {
        String re_time = null;
        // The pattern is fixed here, unlike in getStringToDate, and parsing uses the default
        // locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            // Converts the millisecond value to whole seconds, e.g. 1234567890123 gives
            // "1234567890". Parse failures are caught, and null is returned.
            re_time = String.valueOf(l / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 返回通话的时间格式 00:00
     *
     * @param callTime 毫秒
     */
    public static String getCallTime(long callTime) {
        long hh, mm, ss;
        // Splits whole seconds into fields. For 3725000 ms: time=3725, ss=5, mm=125/60=2, hh=1,
        // shown as "01:02:05". For 65000 ms, hh=0, so it shows "01:05". Hours are not capped, so
        // 100 hours shows as "100:00:00".
        long time = callTime / 1000;

        ss = time % 60;
        mm = time % 3600 / 60;
        hh = time / 3600;

        String showTime = "";

        if (hh == 0) {
            showTime = "mm:ss".replace("mm", getStringValue(mm))
                    .replace("ss", getStringValue(ss));
        } else {
            showTime = "hh:mm:ss".replace("hh", getStringValue(hh))
                    .replace("mm", getStringValue(mm))
                    .replace("ss", getStringValue(ss));
        }

        return showTime;
    }

    /**
     * 返回String类型的数字：当此数字小于10的时候，在数字前面加一个 0
     */
    private static String getStringValue(long value) {
        // Pads any value below 10 with one leading zero; getCallTime uses it for each of its
        // fields.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

}
