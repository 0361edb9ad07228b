/*
 * Whitespace-only strings also count as empty, so "  " behaves like "", and isEmptyConvert maps
 * all such input to "".
 */
package com.tortetix.lp.core.util;

/**
 * 字符串判空
 */
public class TextUtil {

    /**
     * null、空串或 "null" 视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 为空时返回 ""，否则原样返回
     */
    public static String isEmptyConvert(String str) {
        return isEmpty(str) ? "" : str;
    }
}
