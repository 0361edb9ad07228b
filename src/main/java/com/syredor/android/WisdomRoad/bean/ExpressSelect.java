package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter of the expressway chart: a year (a time in milliseconds) and the chosen expressway names.
 */
public class ExpressSelect implements Serializable {
    /**
     * Despite the name, this holds a millisecond time, so derive the year from it before use.
     */
    private long year;
    private List<String> selectbean;

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public List<String> getSelectbean() {
        return selectbean;
    }

    public void setSelectbean(List<String> selectbean) {
        this.selectbean = selectbean;
    }
}
