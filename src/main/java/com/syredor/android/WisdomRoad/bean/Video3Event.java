package com.syredor.android.WisdomRoad.bean;

/** A recorded small video, posted by the send screen: msg is "video path#screenshot path". */
public class Video3Event {
    private String msg;

    public Video3Event(String msg) {
        // EventBus delivers by class, so only subscribers of Video3Event receive this type.
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
