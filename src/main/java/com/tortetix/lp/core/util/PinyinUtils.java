/*
 * Converts Chinese text to lowercase ASCII pinyin through a single ICU Transliterator. The
 * synchronized toPinyin creates it on first use and runs every conversion for both public methods
 * one at a time.
 */
package com.tortetix.lp.core.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin 转换）
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    private static synchronized String toPinyin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    /**
     * 全拼，如 "济南" -> "jinan"
     */
    public static String getPingYin(String text) {
        return toPinyin(text).replace(" ", "");
    }

    /**
     * 每个汉字拼音的首字母，如 "济南" -> "jn"
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Converting one char at a time gives one syllable per Hanzi, and its first letter is
            // kept; a char that transliterates to blank, such as a space, adds nothing.
            String py = toPinyin(String.valueOf(text.charAt(i))).trim();
            if (!py.isEmpty()) {
                sb.append(py.charAt(0));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
