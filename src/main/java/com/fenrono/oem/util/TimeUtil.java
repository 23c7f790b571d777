package com.fenrono.oem.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化与换算
 * 日期: yyyy-MM-dd, 时间: yyyy-MM-dd HH:mm:ss
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String fmt(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd */
    public static String format(Date date) {
        return fmt(date, DATE);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return fmt(date, DATE);
    }

    /** yyyy-MM-dd */
    public static String getDate(Date date) {
        return fmt(date, DATE);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getAllTime(Date date) {
        return fmt(date, DATE_TIME);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getDateTime(Date date) {
        return fmt(date, DATE_TIME);
    }

    /** MM-dd */
    public static String getMonthDay(Date date) {
        return fmt(date, "MM-dd");
    }

    public static String formatDateByFormat(Date date, String format) {
        return fmt(date, format);
    }

    /**
     * 按 format 解析, 解析不了返回 null
     */
    public static Date formatStringByFormat(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static Date getNow() {
        return new Date();
    }

    /** 今天, yyyy-MM-dd */
    public static String getNowDate() {
        return fmt(new Date(), DATE);
    }

    /** date 往前 days 天 */
    public static Date subtractDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** date 往后 seconds 秒 */
    public static Date getNextSecondsDate(Date date, int seconds) {
        return new Date(date.getTime() + seconds * 1000L);
    }

    /** yyyy-MM-dd 的毫秒时间戳, 解析不了为 0 */
    public static long timeTostamp(String date) {
        return parseStringToTimestamp(date);
    }

    /** yyyy-MM-dd (后面可带时间) 的毫秒时间戳, 解析不了为 0 */
    public static long parseStringToTimestamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            LogUtils.e(e);
            return 0;
        }
    }

    /** 毫秒时间戳 → yyyy-MM-dd */
    public static String getDateToString(long millis) {
        return fmt(new Date(millis), DATE);
    }

    public static String getDateToString(String time) {
        Long millis = toMillis(time);
        return millis == null ? time : getDateToString(millis);
    }

    /** 毫秒时间戳 → yyyy-MM-dd HH:mm:ss */
    public static String getAllDateToString(long millis) {
        return fmt(new Date(millis), DATE_TIME);
    }

    public static String getAllDateToString(String time) {
        Long millis = toMillis(time);
        return millis == null ? time : getAllDateToString(millis);
    }

    /**
     * 距今多久: 刚刚 / n分钟前 / n小时前 / n天前, 超过 30 天显示日期
     */
    public static String getTimeInterval2(long millis) {
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600L) {
            return diff / (24 * 3600) + "天前";
        }
        return getDateToString(millis);
    }

    public static String getTimeInterval2(String time) {
        Long millis = toMillis(time);
        return millis == null ? (time == null ? "" : time) : getTimeInterval2(millis);
    }

    /** 秒数 → HH:mm:ss */
    public static String getTransferTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String getTransferTime(String seconds) {
        try {
            return getTransferTime(Long.parseLong(seconds.trim()));
        } catch (RuntimeException e) {
            return seconds == null ? "" : seconds;
        }
    }

    /** 秒数 → m'ss'' (录音时长) */
    public static String getTransferTimeTwo(long seconds) {
        long minutes = seconds / 60;
        long rest = seconds % 60;
        return minutes > 0 ? minutes + "'" + rest + "''" : rest + "''";
    }

    /** yyyy-MM-dd → MM月dd日 */
    public static String strToDateToStr(String date) throws ParseException {
        Date d = new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
        return fmt(d, "MM月dd日");
    }

    /** yyyy-MM-dd HH:mm:ss (或 yyyy-MM-dd HH:mm) → HH:mm */
    public static String strToTimeToStr(String time) throws ParseException {
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        return fmt(d, "HH:mm");
    }

    /** 数字串当毫秒时间戳, 否则按 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd 解析; 都不行为 null */
    private static Long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException ignored) {
        }
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
