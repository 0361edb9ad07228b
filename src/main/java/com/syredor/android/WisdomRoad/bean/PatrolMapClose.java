/*
 * Carries an int id and six String values from one place to another, each with its own getter and
 * setter. No constructor is declared, so a new instance holds 0 and nulls until the setters are
 * called, and nothing checks or converts the text values.
 */
package com.syredor.android.WisdomRoad.bean;

//巡查上报地图封闭框传值
public class PatrolMapClose {
    /**
     * Reads 0 until setId is called.
     */
    private int id;
    /**
     * One declaration creates six separate String fields, each starting null; changing one through
     * its setter leaves the others untouched.
     */
    private String aroundRoadStart,aroundRoadEnd,time2,startH,endH,presentTime;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAroundRoadStart() {
        return aroundRoadStart;
    }

    public void setAroundRoadStart(String aroundRoadStart) {
        this.aroundRoadStart = aroundRoadStart;
    }

    public String getAroundRoadEnd() {
        return aroundRoadEnd;
    }

    public void setAroundRoadEnd(String aroundRoadEnd) {
        this.aroundRoadEnd = aroundRoadEnd;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getStartH() {
        return startH;
    }

    public void setStartH(String startH) {
        this.startH = startH;
    }

    public String getEndH() {
        return endH;
    }

    public void setEndH(String endH) {
        this.endH = endH;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

}
