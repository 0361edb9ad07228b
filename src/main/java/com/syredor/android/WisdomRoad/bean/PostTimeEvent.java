/*
 * Wraps one String time, set by the constructor and replaceable by setTime; the field's place
 * below the accessors has no effect.
 */
package com.syredor.android.WisdomRoad.bean;

public class PostTimeEvent {
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public PostTimeEvent(String time) {
        this.time = time;
    }
}
