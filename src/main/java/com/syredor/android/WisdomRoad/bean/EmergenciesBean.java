/*
 * Models one page of an event list: total and pageIndex are plain ints, and list holds the
 * ListBean rows for that page. Only ListBean implements Serializable, so a single row can go
 * through Java serialization but the page wrapper around it cannot. Most row values are Strings
 * taken as given, including coordinates and times. EVENT_ID and EVENT_STYLE_NUMBER are ints that
 * read 0 when unset.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

public class EmergenciesBean {

    /**
     * total and pageIndex are never checked against each other or against list.size(), so any
     * paging arithmetic happens in the caller.
     */
    private int total;
    private int pageIndex;
    private List<ListBean> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape; adding or removing
     * a field changes it, and rows serialized before such a change can no longer be read back.
     */
    public static class ListBean implements Serializable {

        private String EVENT_STYLE;
        private String AFFECT_LANE;
        private String END_PILE_NO;
        /**
         * Latitude and longitude are Strings, so a caller that needs numbers must parse them and
         * handle null or non-numeric text.
         */
        private String POS_LATITUDE;
        /**
         * A primitive int, so an absent id reads as 0.
         */
        private int EVENT_ID;
        private String POS_LONGITUDE;
        private String EVENT_TYPE;
        private String RECEIVE_TIME;
        private int EVENT_STYLE_NUMBER;
        private String DETAIL_ADDRESS;
        private String EVENT_TITLE;
        private String START_PILE_NO;
        private String WEATHER;
        private String WARNING_STATUS;
        private String WARNING_LEVEL;
        private String ADD_TIME;
        private String BLOCK_LENGTH;
        private String EXPRESSWAY_ID;
        private String INFOWEATHER;
        /** 0 when nobody has set out to the event yet (the travel timer is offered) */
        private String TIMESTATUS;

        public String getEVENT_STYLE() {
            return EVENT_STYLE;
        }

        public void setEVENT_STYLE(String EVENT_STYLE) {
            this.EVENT_STYLE = EVENT_STYLE;
        }

        public String getAFFECT_LANE() {
            return AFFECT_LANE;
        }

        public void setAFFECT_LANE(String AFFECT_LANE) {
            this.AFFECT_LANE = AFFECT_LANE;
        }

        public String getEND_PILE_NO() {
            return END_PILE_NO;
        }

        public void setEND_PILE_NO(String END_PILE_NO) {
            this.END_PILE_NO = END_PILE_NO;
        }

        public String getPOS_LATITUDE() {
            return POS_LATITUDE;
        }

        public void setPOS_LATITUDE(String POS_LATITUDE) {
            this.POS_LATITUDE = POS_LATITUDE;
        }

        public int getEVENT_ID() {
            return EVENT_ID;
        }

        public void setEVENT_ID(int EVENT_ID) {
            this.EVENT_ID = EVENT_ID;
        }

        public String getPOS_LONGITUDE() {
            return POS_LONGITUDE;
        }

        public void setPOS_LONGITUDE(String POS_LONGITUDE) {
            this.POS_LONGITUDE = POS_LONGITUDE;
        }

        public String getEVENT_TYPE() {
            return EVENT_TYPE;
        }

        public void setEVENT_TYPE(String EVENT_TYPE) {
            this.EVENT_TYPE = EVENT_TYPE;
        }

        public String getRECEIVE_TIME() {
            return RECEIVE_TIME;
        }

        public void setRECEIVE_TIME(String RECEIVE_TIME) {
            this.RECEIVE_TIME = RECEIVE_TIME;
        }

        public int getEVENT_STYLE_NUMBER() {
            return EVENT_STYLE_NUMBER;
        }

        public void setEVENT_STYLE_NUMBER(int EVENT_STYLE_NUMBER) {
            this.EVENT_STYLE_NUMBER = EVENT_STYLE_NUMBER;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }

        public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
            this.DETAIL_ADDRESS = DETAIL_ADDRESS;
        }

        public String getEVENT_TITLE() {
            return EVENT_TITLE;
        }

        public void setEVENT_TITLE(String EVENT_TITLE) {
            this.EVENT_TITLE = EVENT_TITLE;
        }

        public String getSTART_PILE_NO() {
            return START_PILE_NO;
        }

        public void setSTART_PILE_NO(String START_PILE_NO) {
            this.START_PILE_NO = START_PILE_NO;
        }

        public String getWEATHER() {
            return WEATHER;
        }

        public void setWEATHER(String WEATHER) {
            this.WEATHER = WEATHER;
        }

        public String getWARNING_STATUS() {
            return WARNING_STATUS;
        }

        public void setWARNING_STATUS(String WARNING_STATUS) {
            this.WARNING_STATUS = WARNING_STATUS;
        }

        public String getWARNING_LEVEL() {
            return WARNING_LEVEL;
        }

        public void setWARNING_LEVEL(String WARNING_LEVEL) {
            this.WARNING_LEVEL = WARNING_LEVEL;
        }

        /**
         * From ADD_TIME through TIMESTATUS the fields have getters but no setters, so their values
         * can only come from code that writes the fields directly; otherwise they read null.
         */
        public String getADD_TIME() {
            return ADD_TIME;
        }

        public String getBLOCK_LENGTH() {
            return BLOCK_LENGTH;
        }

        public String getEXPRESSWAY_ID() {
            return EXPRESSWAY_ID;
        }

        public String getINFOWEATHER() {
            return INFOWEATHER;
        }

        public String getTIMESTATUS() {
            return TIMESTATUS;
        }
    }
}
