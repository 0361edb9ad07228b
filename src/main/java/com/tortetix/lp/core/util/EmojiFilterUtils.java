/*
 * Detects or removes characters that fall in a fixed set of Unicode ranges. Strings are walked one
 * code point at a time, so a surrogate pair above U+FFFF is tested as one character.
 */
package com.tortetix.lp.core.util;

/**
 * 表情符号检测与过滤
 */
public class EmojiFilterUtils {

    public static boolean hasEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            // Advancing by charCount skips both halves of a surrogate pair; stepping by one char
            // would test a lone low surrogate.
            i += Character.charCount(cp);
        }
        return false;
    }

    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        // The ranges also cover variation selectors U+FE00–U+FE0F and the zero-width joiner
        // U+200D, so filterEmoji strips the glue of composed sequences as well as the symbols
        // themselves.
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || (cp >= 0x2B00 && cp <= 0x2BFF);
    }
}
