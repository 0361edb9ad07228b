/*
 * Holds one page of event entries: a page index, a total and a list of ListBean records. Each
 * record holds an int id, an int style number and thirteen String values, among them position,
 * pile numbers, warning level and status. Only the nested record implements Serializable, so
 * single entries can be written with Java serialization but the page wrapper cannot. Accessors
 * store and return values unchanged and nothing is validated.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;

/**
 * Does not implement Serializable, so only its ListBean entries, not a whole page, can go through
 * Java serialization.
 */
public class OtherEventListBean {

    private int pageIndex;
    private int total;
    /**
     * Null until setList is called; getList returns this same reference.
     */
    private java.util.List<ListBean> list;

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

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is an int or a String, both serializable, so an entry serializes in full. With
     * no serialVersionUID declared, the serialization id is computed from the class structure, so
     * adding or renaming a field changes it.
     */
    public static class ListBean implements Serializable {

        /**
         * Primitive int, so it reads as 0 when the id was never set.
         */
        private int EVENT_ID;
        private String EVENT_STYLE;
        /**
         * Kept beside the String EVENT_STYLE, but the two are separate fields: setting one never
         * changes the other, so callers must keep them in step.
         */
        private int EVENT_STYLE_NUMBER;
        private String EVENT_TYPE;
        /**
         * Position values are Strings, so a caller needs Double.parseDouble before any arithmetic,
         * and null or non-numeric text fails at that point.
         */
        private String POS_LONGITUDE;
        private String POS_LATITUDE;
        /**
         * Start and end pile numbers are independent Strings; nothing here checks their order or
         * format.
         */
        private String START_PILE_NO;
        private String END_PILE_NO;
        private String DETAIL_ADDRESS;
        private String AFFECT_LANE;
        /**
         * WARNING_LEVEL and WARNING_STATUS are free text, compared by content with equals rather
         * than as numbers.
         */
        private String WARNING_LEVEL;
        private String EVENT_TITLE;
        /**
         * RECEIVE_TIME is stored as text and never parsed into a date here.
         */
        private String RECEIVE_TIME;
        private String WARNING_STATUS;
        private String WEATHER;

        public int getEVENT_STYLE_NUMBER() {
            return EVENT_STYLE_NUMBER;
        }

        public void setEVENT_STYLE_NUMBER(int EVENT_STYLE_NUMBER) {
            this.EVENT_STYLE_NUMBER = EVENT_STYLE_NUMBER;
        }

        public String getWEATHER() {
            return WEATHER;
        }

        public void setWEATHER(String WEATHER) {
            this.WEATHER = WEATHER;
        }

        public String getSTART_PILE_NO() {
            return START_PILE_NO;
        }

        public void setSTART_PILE_NO(String START_PILE_NO) {
            this.START_PILE_NO = START_PILE_NO;
        }

        public String getEVENT_TYPE() {
            return EVENT_TYPE;
        }

        public void setEVENT_TYPE(String EVENT_TYPE) {
            this.EVENT_TYPE = EVENT_TYPE;
        }

        public String getWARNING_LEVEL() {
            return WARNING_LEVEL;
        }

        public void setWARNING_LEVEL(String WARNING_LEVEL) {
            this.WARNING_LEVEL = WARNING_LEVEL;
        }

        public String getRECEIVE_TIME() {
            return RECEIVE_TIME;
        }

        public void setRECEIVE_TIME(String RECEIVE_TIME) {
            this.RECEIVE_TIME = RECEIVE_TIME;
        }

        public String getPOS_LATITUDE() {
            return POS_LATITUDE;
        }

        public void setPOS_LATITUDE(String POS_LATITUDE) {
            this.POS_LATITUDE = POS_LATITUDE;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }

        public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
            this.DETAIL_ADDRESS = DETAIL_ADDRESS;
        }

        public String getAFFECT_LANE() {
            return AFFECT_LANE;
        }

        public void setAFFECT_LANE(String AFFECT_LANE) {
            this.AFFECT_LANE = AFFECT_LANE;
        }

        public String getEVENT_STYLE() {
            return EVENT_STYLE;
        }

        public void setEVENT_STYLE(String EVENT_STYLE) {
            this.EVENT_STYLE = EVENT_STYLE;
        }

        public String getEVENT_TITLE() {
            return EVENT_TITLE;
        }

        public void setEVENT_TITLE(String EVENT_TITLE) {
            this.EVENT_TITLE = EVENT_TITLE;
        }

        public String getPOS_LONGITUDE() {
            return POS_LONGITUDE;
        }

        public void setPOS_LONGITUDE(String POS_LONGITUDE) {
            this.POS_LONGITUDE = POS_LONGITUDE;
        }

        public int getEVENT_ID() {
            return EVENT_ID;
        }

        public void setEVENT_ID(int EVENT_ID) {
            this.EVENT_ID = EVENT_ID;
        }

        public String getWARNING_STATUS() {
            return WARNING_STATUS;
        }

        public void setWARNING_STATUS(String WARNING_STATUS) {
            this.WARNING_STATUS = WARNING_STATUS;
        }

        public String getEND_PILE_NO() {
            return END_PILE_NO;
        }

        public void setEND_PILE_NO(String END_PILE_NO) {
            this.END_PILE_NO = END_PILE_NO;
        }
    }
}
