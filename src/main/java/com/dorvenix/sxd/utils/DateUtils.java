/*
 * Provides string date helpers built on SimpleDateFormat with Locale.CHINA: full timestamps use
 * LONG_PATTERN and days use SHORT_PATTERN. Each call makes new formatters, so the class holds no
 * shared state. Reformatting goes through convert, which returns the input unchanged when it
 * cannot be parsed.
 */
package com.dorvenix.sxd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，服务端的时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String LONG_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String SHORT_PATTERN = "yyyy-MM-dd";

    public static String getNowString() {
        // Formats the current time in the default time zone.
        return new SimpleDateFormat(LONG_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 判断时间是否是今天
     */
    public static boolean IsToday(String day) throws ParseException {
        // Needs the time part; a date-only string throws ParseException. Today is found by
        // formatting both dates to yyyy-MM-dd in the default time zone.
        Date date = new SimpleDateFormat(LONG_PATTERN, Locale.CHINA).parse(day);
        SimpleDateFormat format = new SimpleDateFormat(SHORT_PATTERN, Locale.CHINA);
        return format.format(date).equals(format.format(new Date()));
    }

    /**
     * 日期加上 days 天，例如 2019-05-01 加 1 天为 2019-05-02
     */
    public static String getAddDayDate(String date, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SHORT_PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // parse reads from the start of the text, so a full timestamp also works here; its time
        // part is dropped.
        calendar.setTime(format.parse(date));
        // Calendar handles month and year rollover: 2019-12-31 plus 1 gives 2020-01-01. Negative
        // days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * 与 getAddDayDate 相同，结果为 yyyy-MM-dd
     */
    public static String getAddDayDateShort(String date, int days) throws ParseException {
        return getAddDayDate(date, days);
    }

    public static String dateFormat(String time, String pattern) {
        return convert(time, pattern);
    }

    public static String getShortStrDate(String time) {
        return convert(time, SHORT_PATTERN);
    }

    public static String gethourminuteStrDate(String time) {
        return convert(time, "HH:mm");
    }

    public static String getdatehourminuteStrDate(String time) {
        return convert(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间转成 pattern 格式，无法解析时原样返回
     */
    public static String convert(String time, String pattern) {
        try {
            // For example, "2019-05-01 08:30:00" with "HH:mm" gives "08:30".
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat(LONG_PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
