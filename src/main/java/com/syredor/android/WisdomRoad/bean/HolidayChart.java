package com.syredor.android.WisdomRoad.bean;

/**
 * One row of the holiday statistics: the holiday, its event count, its days, its share of the
 * events and the events per day. The server sends the total as the last row.
 */
public class HolidayChart {
    private String name;
    private int number;
    private int day;
    /**
     * The share and the average arrive as text. For example, 30 events over 3 days gives avg 10.
     */
    private String roportion;
    private String avg;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getDay() {
        return day;
    }

    public String getRoportion() {
        return roportion;
    }

    public String getAvg() {
        return avg;
    }
}
