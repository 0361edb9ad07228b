/*
 * Holds an event id, a rescue id and a position flag, all as strings.
 */
package com.syredor.android.WisdomRoad.bean;

public class CheckAppPositionInFomationBean {

    private String eventId;
    private String rescueId;
    /**
     * Kept as a String rather than a boolean, so checks on it must compare text; it is null until
     * set.
     */
    private String ifGetPosition;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getIfGetPosition() {
        return ifGetPosition;
    }

    public void setIfGetPosition(String ifGetPosition) {
        this.ifGetPosition = ifGetPosition;
    }
}
