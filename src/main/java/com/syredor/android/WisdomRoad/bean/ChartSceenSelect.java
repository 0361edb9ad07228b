/*
 * Serializable record of a chart's screen selection, holding a year as a long plus a year string,
 * two string values, four int values, an unlimited flag and two lists of selections. toString
 * prints every field, so the whole choice shows in one log line. No field is checked or derived
 * here; each setter stores what it gets.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one comes from the class shape and changes when
 * fields are added or removed.
 */
public class ChartSceenSelect implements Serializable {
    //时间筛选
    private long year;
    private String yearselect;
    private String pv1Value;
    private String pv2Value;
    /**
     * Default serialization writes each element of this list and of deptmentbean, so those element
     * types must be serializable whenever the lists are non-empty.
     */
    private List<ScreenBean> selectbean;
    private List<EventChart.DeptmentBean> deptmentbean;
    /**
     * The four int values default to 0, so an unset value cannot be told apart from a chosen 0.
     */
    private int np1Value;
    private int np2Value;
    private int np3Value;
    private int np4Value;
    /**
     * Read through isUnlimited and written through setUnlimited, which drops the is prefix.
     */
    private boolean isUnlimited;

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public String getYearselect() {
        return yearselect;
    }

    public void setYearselect(String yearselect) {
        this.yearselect = yearselect;
    }

    public String getPv1Value() {
        return pv1Value;
    }

    public void setPv1Value(String pv1Value) {
        this.pv1Value = pv1Value;
    }

    public String getPv2Value() {
        return pv2Value;
    }

    public void setPv2Value(String pv2Value) {
        this.pv2Value = pv2Value;
    }

    public List<ScreenBean> getSelectbean() {
        return selectbean;
    }

    public void setSelectbean(List<ScreenBean> selectbean) {
        this.selectbean = selectbean;
    }

    public List<EventChart.DeptmentBean> getDeptmentbean() {
        return deptmentbean;
    }

    public void setDeptmentbean(List<EventChart.DeptmentBean> deptmentbean) {
        this.deptmentbean = deptmentbean;
    }

    public int getNp1Value() {
        return np1Value;
    }

    public void setNp1Value(int np1Value) {
        this.np1Value = np1Value;
    }

    public int getNp2Value() {
        return np2Value;
    }

    public void setNp2Value(int np2Value) {
        this.np2Value = np2Value;
    }

    public int getNp3Value() {
        return np3Value;
    }

    public void setNp3Value(int np3Value) {
        this.np3Value = np3Value;
    }

    public int getNp4Value() {
        return np4Value;
    }

    public void setNp4Value(int np4Value) {
        this.np4Value = np4Value;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    @Override
    public String toString() {
        // Lists are printed through their own toString, and the two pv string values are wrapped
        // in single quotes, so a null one shows as 'null'.
        return "ChartSceenSelect{" +
                "year=" + year +
                ", yearselect='" + yearselect + '\'' +
                ", pv1Value='" + pv1Value + '\'' +
                ", pv2Value='" + pv2Value + '\'' +
                ", selectbean=" + selectbean +
                ", deptmentbean=" + deptmentbean +
                ", np1Value=" + np1Value +
                ", np2Value=" + np2Value +
                ", np3Value=" + np3Value +
                ", np4Value=" + np4Value +
                ", isUnlimited=" + isUnlimited +
                '}';
    }
}
