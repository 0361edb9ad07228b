// Stand-in for the recorder's log wrapper: hands on to android.util.Log.
package com.mabeijianxi.smallvideorecord2;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
