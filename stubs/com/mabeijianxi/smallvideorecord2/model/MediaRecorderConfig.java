// Stand-in for the small-video recorder's recording settings; the stand-in recorder uses only the video size.
package com.mabeijianxi.smallvideorecord2.model;

public final class MediaRecorderConfig {
    private final int smallVideoWidth;
    private final int smallVideoHeight;

    private MediaRecorderConfig(Buidler b) {
        smallVideoWidth = b.width;
        smallVideoHeight = b.height;
    }

    public int getSmallVideoWidth() {
        return smallVideoWidth;
    }

    public int getSmallVideoHeight() {
        return smallVideoHeight;
    }

    public static class Buidler {
        private int width;
        private int height;

        public Buidler fullScreen(boolean full) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            this.width = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            this.height = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            return this;
        }

        public Buidler maxFrameRate(int rate) {
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
