package com.syredor.android.WisdomRoad.bean;

/** One contact row of the dispatch lists: place, distance or time, and phone text. */
public class MessageBean {
    private String address;
    /**
     * time holds the distance or the time, whichever the list shows, and type holds the phone
     * text.
     */
    private String time;
    private String type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
