package com.fenrono.oem.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表里的时间显示
 */
public class TimeUtils {

    /** 毫秒时间戳 → yyyy-MM-dd HH:mm */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** 数字串当毫秒时间戳; 其他文字原样显示 */
    public static String getTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return getTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
