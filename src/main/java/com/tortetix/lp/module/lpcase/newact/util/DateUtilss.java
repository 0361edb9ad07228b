/*
 * Builds date strings for duty days, offset from today. Also reduces a comma-separated list of
 * tree node ids to unique, all-digit ids.
 */
package com.tortetix.lp.module.lpcase.newact.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 值班日期与机构树节点 id 处理
 */
public class DateUtilss {

    /**
     * 今天起第 n 天的 "MM-dd"（0 为今天）
     */
    public static String getmoutianMD(int n) {
        return format("MM-dd", n);
    }

    /**
     * 今天起第 n 天的 "yyyy-MM-dd"（0 为今天）
     */
    public static String getmoutianYMD(int n) {
        return format("yyyy-MM-dd", n);
    }

    /**
     * Shifts the current local date by n days, so n = -1 gives yesterday, and month and year
     * boundaries roll over. A new formatter is built on each call.
     */
    private static String format(String pattern, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 是否为人员/机构的数字 id（树中的分组节点如 "YG1"、"D6101" 不是）
     */
    public static boolean check(String id) {
        // Java's \d is ASCII 0-9 here, so "12" passes while "YG1", "" and null give false.
        return id != null && id.matches("\\d+");
    }

    /**
     * 从逗号分隔的节点 id 中去掉分组节点和重复项，如 "YG1,12,12,35" -> "12,35"
     */
    public static String getString(String ids) {
        // The LinkedHashSet drops repeats but keeps first-seen order. ids must not be null, and if
        // no id passes, the result is "".
        Set<String> kept = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (check(id.trim())) {
                kept.add(id.trim());
            }
        }
        return String.join(",", kept);
    }
}
