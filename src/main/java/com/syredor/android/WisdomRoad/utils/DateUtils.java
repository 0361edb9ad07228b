/*
 * Formats millisecond times with a new SimpleDateFormat per call, in Locale.CHINA and the device's
 * default time zone, so no formatter is shared between threads. Day and year steps go through
 * Calendar.add, and parsing falls back to the current time.
 */
package com.syredor.android.WisdomRoad.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them, and day and year steps of a time in milliseconds.
 */
public class DateUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Calendar.add keeps the time of day and carries into month and year: one day before
     * 2024-03-01 08:00 is 2024-02-29 08:00.
     */
    private static long add(long time, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getcueDate(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** "yyyy-MM-dd" */
    public static String getyMDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "MM月dd日" */
    public static String getMonthDay(long time) {
        return format("MM月dd日", time);
    }

    public static String getYearFormat(long time) {
        return format("yyyy", time);
    }

    public static String getHHMM(long time) {
        return format("HH:mm", time);
    }

    public static String getNowYear() {
        return format("yyyy", getCurrentTime());
    }

    public static String getNowMonth() {
        return format("MM", getCurrentTime());
    }

    public static String getNowDay() {
        return format("dd", getCurrentTime());
    }

    public static long getBeforeDate(long time) {
        return add(time, Calendar.DAY_OF_MONTH, -1);
    }

    public static long getnextDate(long time) {
        return add(time, Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * A year step clamps to the month's end: one year after 2024-02-29 gives 2025-02-28.
     */
    public static long getBeforeYear(long time) {
        return add(time, Calendar.YEAR, -1);
    }

    public static long getnextYear(long time) {
        return add(time, Calendar.YEAR, 1);
    }

    /** A date such as "2024-3-5" in milliseconds; the current time when it can't be read. */
    public static long getLongFormatTime(String date) {
        try {
            // The parser is lenient by default, so "2024-3-5" reads as 5 March and "2024-13-01"
            // rolls over to January 2025; text after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return getCurrentTime();
        }
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String getTimeFromLong(long duration) {
        // Negative durations show as 00:00:00; hours are not capped, so 90000000 ms gives
        // 25:00:00.
        long seconds = Math.max(0, duration / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
