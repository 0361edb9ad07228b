/*
 * Converts dp to pixels at the context's density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.syredor.android.WisdomRoad.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
