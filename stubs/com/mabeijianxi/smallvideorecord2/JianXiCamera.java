// Stand-in for the recorder's setup: where recorded and compressed videos go.
package com.mabeijianxi.smallvideorecord2;

public final class JianXiCamera {
    private static String videoCachePath;

    private JianXiCamera() {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    /**
     * Empty here; the library's version sets up its FFmpeg engine with the debug flag and log
     * path.
     */
    public static void initialize(boolean debug, String logPath) {
    }
}
