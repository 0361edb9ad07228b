// Stand-in for the recorder's string helper.
package com.mabeijianxi.smallvideorecord2;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
