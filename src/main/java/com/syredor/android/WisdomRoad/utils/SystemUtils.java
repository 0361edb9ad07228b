package com.syredor.android.WisdomRoad.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the system UI and dp to pixel conversion.
 */
public class SystemUtils {

    /** The height of the status bar in pixels, 0 when the system names none. */
    public static int getStatusHeight(Context context) {
        // The platform's dimension is looked up by name. A missing one gives id 0, hence the 0
        // result.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to pixels at the screen's density. */
    public static int px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3 gives 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
