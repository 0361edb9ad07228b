/*
 * Formats a millisecond timestamp string in the device time zone; a non-numeric or null stamp
 * makes Long.parseLong throw NumberFormatException to the caller.
 */
package com.tortetix.lp.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
