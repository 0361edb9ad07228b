package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;

/**
 * One month cell of the chart filter: its label, its month number and whether it is chosen.
 */
public class ScreenBean implements Serializable {
    private String name;
    private boolean isselect;
    private int month;

    /**
     * month is not set here and stays 0 until setMonth is called. A cell built without it reads as
     * month 0.
     */
    public ScreenBean(String name, boolean isselect) {
        this.name = name;
        this.isselect = isselect;
    }

    public String getName() {
        return name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public String toString() {
        return "ScreenBean{name='" + name + "', isselect=" + isselect + ", month=" + month + '}';
    }
}
