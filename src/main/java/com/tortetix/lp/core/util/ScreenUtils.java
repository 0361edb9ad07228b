/*
 * Converts dp to pixels by screen density, adding 0.5 so the cast rounds: 10 dp at density 2.75
 * gives 27.5 + 0.5, which casts to 28.
 */
package com.tortetix.lp.core.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
