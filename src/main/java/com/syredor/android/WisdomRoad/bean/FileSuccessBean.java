package com.syredor.android.WisdomRoad.bean;

/** The answer of addScheduleAttch: the event the attachment was filed under. */
public class FileSuccessBean {
    /**
     * There is no setter or constructor, so this is filled only by field name.
     */
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
