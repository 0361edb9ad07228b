// Stand-in for the recorder's base: the size of the last recording asked for (set by goSmallVideoRecorder).
package com.mabeijianxi.smallvideorecord2;

public abstract class MediaRecorderBase {
    public static int SMALL_VIDEO_WIDTH = 480;
    public static int SMALL_VIDEO_HEIGHT = 360;
}
