/*
 * Response shape for a list of events: an int code, a message and a list of DataDTO rows, with
 * plain get/set pairs and no logic. Each DataDTO holds one event's fields, many of them typed as
 * Object, plus one boolean, isButton, that defaults to false.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

public class CleanEventBean {
    /**
     * code is a primitive int, so it reads 0 when never set; msg and data stay null in that case.
     */
    private int code;
    private String msg;
    /**
     * data is null until set and is returned as the same list reference, so callers must check for
     * null before iterating, and any change they make is shared.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Object-typed fields such as commonId, scoretotal and sort hold whatever value is
         * assigned, so a caller must check the runtime type before casting; null is the default.
         */
        private Object commonId;
        private String eventid;
        private String eventTypeCode;
        private String deptId;
        private String roadId;
        private Object scoretotal;
        private Object eventSource;
        private Object isHistoricalData;
        /**
         * eventFlag is a String; no set of allowed values is checked here.
         */
        private String eventFlag;
        private Object sort;
        private String eventstyle;
        private String eventtitle;
        /**
         * Coordinates are kept as strings; any map or distance use has to parse them and handle
         * null or non-numeric text.
         */
        private String longitude;
        private String latitude;
        /**
         * startdate is a String while startdateend is an Object, so the two cannot be compared
         * without converting both.
         */
        private String startdate;
        private Object startdateend;
        private String eventtype;
        private String warningstatus;
        private Object warninglevel;
        private String direction;
        private String startpileno;
        private String endpileno;
        private String departmentname;
        private String expresswayname;
        private Object realityfinishtime;
        private Object blocklength;
        private String cartype;
        private String deadman;
        private Object weather;

        /**
         * The accessors are isButton and setButton, so bean-style tools see a property named
         * button, while the field itself is named isButton; anything that maps by field name uses
         * the latter.
         */
        public boolean isButton() {
            return isButton;
        }

        public void setButton(boolean button) {
            isButton = button;
        }

        /**
         * Declared after its accessors and initialised to false, so a new row starts with the flag
         * off.
         */
        private boolean isButton=false;

        public Object getCommonId() {
            return commonId;
        }

        public void setCommonId(Object commonId) {
            this.commonId = commonId;
        }

        public String getEventid() {
            return eventid;
        }

        public void setEventid(String eventid) {
            this.eventid = eventid;
        }

        public String getEventTypeCode() {
            return eventTypeCode;
        }

        public void setEventTypeCode(String eventTypeCode) {
            this.eventTypeCode = eventTypeCode;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }

        /**
         * Returned as Object; a numeric total needs a type check and a conversion before any
         * arithmetic.
         */
        public Object getScoretotal() {
            return scoretotal;
        }

        public void setScoretotal(Object scoretotal) {
            this.scoretotal = scoretotal;
        }

        public Object getEventSource() {
            return eventSource;
        }

        public void setEventSource(Object eventSource) {
            this.eventSource = eventSource;
        }

        public Object getIsHistoricalData() {
            return isHistoricalData;
        }

        public void setIsHistoricalData(Object isHistoricalData) {
            this.isHistoricalData = isHistoricalData;
        }

        public String getEventFlag() {
            return eventFlag;
        }

        public void setEventFlag(String eventFlag) {
            this.eventFlag = eventFlag;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public String getEventstyle() {
            return eventstyle;
        }

        public void setEventstyle(String eventstyle) {
            this.eventstyle = eventstyle;
        }

        public String getEventtitle() {
            return eventtitle;
        }

        public void setEventtitle(String eventtitle) {
            this.eventtitle = eventtitle;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public Object getStartdateend() {
            return startdateend;
        }

        public void setStartdateend(Object startdateend) {
            this.startdateend = startdateend;
        }

        public String getEventtype() {
            return eventtype;
        }

        public void setEventtype(String eventtype) {
            this.eventtype = eventtype;
        }

        /**
         * warningstatus is a String while warninglevel is an Object; the two are stored and read
         * independently, with no link between them.
         */
        public String getWarningstatus() {
            return warningstatus;
        }

        public void setWarningstatus(String warningstatus) {
            this.warningstatus = warningstatus;
        }

        public Object getWarninglevel() {
            return warninglevel;
        }

        public void setWarninglevel(Object warninglevel) {
            this.warninglevel = warninglevel;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        /**
         * Both startpileno and endpileno are plain strings; no ordering or format rule is enforced
         * between them.
         */
        public String getStartpileno() {
            return startpileno;
        }

        public void setStartpileno(String startpileno) {
            this.startpileno = startpileno;
        }

        public String getEndpileno() {
            return endpileno;
        }

        public void setEndpileno(String endpileno) {
            this.endpileno = endpileno;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public void setDepartmentname(String departmentname) {
            this.departmentname = departmentname;
        }

        public String getExpresswayname() {
            return expresswayname;
        }

        public void setExpresswayname(String expresswayname) {
            this.expresswayname = expresswayname;
        }

        /**
         * realityfinishtime and blocklength are Object too, so the same type check applies before
         * treating either as a time or a number.
         */
        public Object getRealityfinishtime() {
            return realityfinishtime;
        }

        public void setRealityfinishtime(Object realityfinishtime) {
            this.realityfinishtime = realityfinishtime;
        }

        public Object getBlocklength() {
            return blocklength;
        }

        public void setBlocklength(Object blocklength) {
            this.blocklength = blocklength;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getDeadman() {
            return deadman;
        }

        public void setDeadman(String deadman) {
            this.deadman = deadman;
        }

        /**
         * weather is the last Object-typed field; like the others, it defaults to null.
         */
        public Object getWeather() {
            return weather;
        }

        public void setWeather(Object weather) {
            this.weather = weather;
        }
    }
}
