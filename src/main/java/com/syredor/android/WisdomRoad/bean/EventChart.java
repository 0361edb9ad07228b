/*
 * Groups the data for several charts into one object. It holds a BurstBean and a YichangBean of
 * int counts, each with its own max and mark, a list of DeptmentBean entries and a list of
 * QueryDataBean rows of doubles. Writing the whole graph with Java serialization also requires
 * that the lists assigned to it are serializable, because the fields hold whatever list objects
 * the setters receive. The class does no arithmetic: max is stored next to the counts, not worked
 * out from them, so nothing keeps it equal to the largest count.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for chart data. All nested types implement Serializable.
 */
public class EventChart implements Serializable {

    private BurstBean burst;
    private YichangBean yichang;
    private List<DeptmentBean> deptment;
    private List<QueryDataBean> queryData;

    public BurstBean getBurst() {
        return burst;
    }

    public void setBurst(BurstBean burst) {
        this.burst = burst;
    }

    public YichangBean getYichang() {
        return yichang;
    }

    public void setYichang(YichangBean yichang) {
        this.yichang = yichang;
    }

    public List<DeptmentBean> getDeptment() {
        return deptment;
    }

    public void setDeptment(List<DeptmentBean> deptment) {
        this.deptment = deptment;
    }

    public List<QueryDataBean> getQueryData() {
        return queryData;
    }

    public void setQueryData(List<QueryDataBean> queryData) {
        this.queryData = queryData;
    }

    /**
     * Nine independent int counters plus max and mark, all starting at 0 or null. For example, if
     * rearend is set to 7 and scratch to 3 but max is never set, getMax still returns 0.
     */
    public static class BurstBean implements Serializable{

        private int fault;
        private int guardrail;
        private int max;
        private int other;
        private int rearend;
        private int rollover;
        private int scratch;
        private int spilled;
        private int spontaneousCombustion;
        private String mark;

        public int getFault() {
            return fault;
        }

        public void setFault(int fault) {
            this.fault = fault;
        }

        public int getGuardrail() {
            return guardrail;
        }

        public void setGuardrail(int guardrail) {
            this.guardrail = guardrail;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }

        public int getRearend() {
            return rearend;
        }

        public void setRearend(int rearend) {
            this.rearend = rearend;
        }

        public int getRollover() {
            return rollover;
        }

        public void setRollover(int rollover) {
            this.rollover = rollover;
        }

        public int getScratch() {
            return scratch;
        }

        public void setScratch(int scratch) {
            this.scratch = scratch;
        }

        public int getSpilled() {
            return spilled;
        }

        public void setSpilled(int spilled) {
            this.spilled = spilled;
        }

        public int getSpontaneousCombustion() {
            return spontaneousCombustion;
        }

        public void setSpontaneousCombustion(int spontaneousCombustion) {
            this.spontaneousCombustion = spontaneousCombustion;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }

    /**
     * Serializable, like the other nested types in this class.
     */
    public static class YichangBean implements Serializable {

        /**
         * Same shape as BurstBean on a smaller scale: two counters, a max and a mark, none of them
         * derived from the others.
         */
        private int max;
        private int station;
        private int weather;
        private String mark;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getStation() {
            return station;
        }

        public void setStation(int station) {
            this.station = station;
        }

        public int getWeather() {
            return weather;
        }

        public void setWeather(int weather) {
            this.weather = weather;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }



    public static class DeptmentBean implements Serializable  {
        /**
         * Starts true in every new instance, the only field in the file with an initial value of
         * its own, so an entry counts as open until setIsopen(false) is called; its getter is
         * named isopen().
         */
        private boolean isopen=true;

        public boolean isopen() {
            return isopen;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }

        /**
         * departmentId and parentId are plain ints, so an entry whose parent was never set reads
         * parentId 0, and this class gives 0 no special meaning.
         */
        private int departmentId;
        private String departmentName;
        private int parentId;
        private int subjectionCompany;
        private int subjectionGroup;

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getSubjectionCompany() {
            return subjectionCompany;
        }

        public void setSubjectionCompany(int subjectionCompany) {
            this.subjectionCompany = subjectionCompany;
        }

        public int getSubjectionGroup() {
            return subjectionGroup;
        }

        public void setSubjectionGroup(int subjectionGroup) {
            this.subjectionGroup = subjectionGroup;
        }
    }

    /**
     * Four double values that all start at 0.0 and are stored exactly as set.
     */
    public static class QueryDataBean implements Serializable {

        private double carTraffic;
        private double cashToll;
        private double etcToll;
        private double trunkTraffic;

        public double getCarTraffic() {
            return carTraffic;
        }

        public void setCarTraffic(double carTraffic) {
            this.carTraffic = carTraffic;
        }

        public double getCashToll() {
            return cashToll;
        }

        public void setCashToll(int cashToll) {
            this.cashToll = cashToll;
        }

        public double getEtcToll() {
            return etcToll;
        }

        public void setEtcToll(double etcToll) {
            this.etcToll = etcToll;
        }

        public double getTrunkTraffic() {
            return trunkTraffic;
        }

        public void setTrunkTraffic(double trunkTraffic) {
            this.trunkTraffic = trunkTraffic;
        }
    }
}
