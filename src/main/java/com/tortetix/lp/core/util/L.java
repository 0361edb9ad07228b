package com.tortetix.lp.core.util;

import android.util.Log;

/**
 * Writes debug- and error-level logs under one fixed tag (or the given tag), only while debug is true.
 */
public class L {

    private static boolean debug = true;
    private static final String TAG = "看这里啊";

    public static void d(String msg) {
        if (debug)
            Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug)
            Log.d(tag, msg);
    }

    public static void e(String msg) {
        if (debug)
            Log.e(TAG, msg);
    }
}
