package com.tortetix.lp.module.lpcase.newact.util;

import android.util.Log;

/**
 * Writes error-level logs under one fixed tag, only while debug is true.
 */
public class L {

    private static boolean debug = true;
    private static final String TAG = "看这里啊";

    public static void e(String msg) {
        if (debug)
            Log.e(TAG, msg);
    }
}
