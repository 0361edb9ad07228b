package com.syredor.android.WisdomRoad.bean;

/** A recorded small video, posted by the send screen: msg is "video path#screenshot path". */
public class VideoEvent {
    private String msg;

    public VideoEvent(String msg) {
        // EventBus delivers by class, so only subscribers of VideoEvent receive this type.
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
