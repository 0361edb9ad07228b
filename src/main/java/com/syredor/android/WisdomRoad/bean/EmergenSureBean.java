/*
 * Carries five String values for one event: start and end pile numbers, a road, an add time and an
 * event id, each behind a plain getter and setter. It implements Serializable, so it can be
 * written with standard Java serialization. Every field is a String and starts out null.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;

public class EmergenSureBean implements Serializable {

    private String startPileNo;

    private String road;

    private String ADD_TIME;

    /**
     * 事件Id
     */
    private String eventId;
    /**
     * 结束桩号
     */
    private String endPileNo;

    public String getStartPileNo() {
        return startPileNo;
    }

    public void setStartPileNo(String startPileNo) {
        this.startPileNo = startPileNo;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }
}
