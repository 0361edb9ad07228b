/*
 * Holds a String path, a String time and an int type, each set on its own; with no constructor,
 * the Strings start as null and type starts at 0.
 */
package com.syredor.android.WisdomRoad.bean;

public class OtherEventReportBean {


    private String path;

    private String time;
    /**
     * Primitive int, so 0 is returned both when it was set to 0 and when it was never set.
     */
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
