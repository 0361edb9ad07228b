/*
 * Wraps android.util.Log so that every log call passes through one switch: while debug is true the
 * calls go through, with the one-argument forms using the fixed TAG, and when it is false they do
 * nothing.
 */
package com.syredor.android.WisdomRoad.utils;

import android.util.Log;

/**
 * 因为所有打印都可以通过这个类，所有调试调试信息，可以设置true或者fasle来打印出log
 */

public class L {
    private static final String TAG = "看这里啊";
    /**
     * Debug is on by default; setting it to false silences every call.
     */
    private static boolean debug = true;


    public static void e(String msg){
        if(debug){
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
