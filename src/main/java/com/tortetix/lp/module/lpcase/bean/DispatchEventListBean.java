/*
 * Models a paged list response of event records. A top-level message and result string wrap a
 * DataDTO, which holds the page index, a total count and a list of ListDTO rows. All three classes
 * implement Serializable, so the whole object graph can pass through Java serialization. That also
 * requires the stored List implementation to be serializable. The classes only store and return
 * values, with no paging, filtering or conversion here.
 */
package com.tortetix.lp.module.lpcase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping fields changes it and stops instances serialized before the change from
 * being read back.
 */
public class DispatchEventListBean implements Serializable {

    /**
     * Text status fields; result is a String, so callers compare it as text rather than as a
     * number or boolean.
     */
    private String message;
    private String result;
    /**
     * Null until set; callers should check it before calling getList or the other DataDTO getters.
     */
    private DataDTO data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable in its own right, as Java serialization requires for every
     * object reachable from the outer bean.
     */
    public static class DataDTO implements Serializable {

        private int pageIndex;
        /**
         * Stored on its own; nothing here checks that it matches the list size or the page index.
         */
        private int total;
        /**
         * May be null or empty; getList returns the stored reference itself, not a copy.
         */
        private List<ListDTO> list;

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

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One event row. Field names are upper-case with underscores, and the accessor names reuse
         * them as they stand, for example getEVENT_ID for EVENT_ID.
         */
        public static class ListDTO  implements Serializable {

            private String TIMESTATUS;
            /**
             * The only numeric field in the row; every other field, including coordinates and
             * lengths, is a String.
             */
            private int EVENT_ID;
            private String EVENT_TITLE;
            private String START_PILE_NO;
            private String EVENT_STYLE;
            private String EVENT_TYPE;
            private String ROAD_SECTION;
            private String EXPRESSWAY_ID;
            /**
             * Longitude as text; map or distance code must parse it to a number and handle null or
             * malformed values.
             */
            private String POS_LONGITUDE;
            private String DIRECTION;
            /**
             * Latitude as text, with the same parsing needs as POS_LONGITUDE.
             */
            private String POS_LATITUDE;
            /**
             * Length kept as text with no unit stated here; callers must parse it before any
             * arithmetic.
             */
            private String BLOCK_LENGTH;
            private String DETAIL_ADDRESS;
            private String END_PILE_NO;
            private String AFFECT_LANE;
            /**
             * Time as unparsed text; sorting by it compares strings, which matches time order only
             * if every value uses one fixed-width format.
             */
            private String ADD_TIME;
            private String WARNING_LEVEL;
            private String WARNING_STATUS;
            private String WEATHER;
            private String INFOWEATHER;

            /**
             * The accessors appear in a different order from the fields, but each one reads or
             * writes only its same-named field.
             */
            public String getTIMESTATUS() {
                return TIMESTATUS;
            }

            public void setTIMESTATUS(String TIMESTATUS) {
                this.TIMESTATUS = TIMESTATUS;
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

            public String getINFOWEATHER() {
                return INFOWEATHER;
            }

            public void setINFOWEATHER(String INFOWEATHER) {
                this.INFOWEATHER = INFOWEATHER;
            }

            public String getEVENT_TYPE() {
                return EVENT_TYPE;
            }

            public void setEVENT_TYPE(String EVENT_TYPE) {
                this.EVENT_TYPE = EVENT_TYPE;
            }

            public String getDIRECTION() {
                return DIRECTION;
            }

            public void setDIRECTION(String DIRECTION) {
                this.DIRECTION = DIRECTION;
            }

            public String getWARNING_LEVEL() {
                return WARNING_LEVEL;
            }

            public void setWARNING_LEVEL(String WARNING_LEVEL) {
                this.WARNING_LEVEL = WARNING_LEVEL;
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

            public String getEXPRESSWAY_ID() {
                return EXPRESSWAY_ID;
            }

            public void setEXPRESSWAY_ID(String EXPRESSWAY_ID) {
                this.EXPRESSWAY_ID = EXPRESSWAY_ID;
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

            public String getADD_TIME() {
                return ADD_TIME;
            }

            public void setADD_TIME(String ADD_TIME) {
                this.ADD_TIME = ADD_TIME;
            }

            public String getEVENT_TITLE() {
                return EVENT_TITLE;
            }

            public void setEVENT_TITLE(String EVENT_TITLE) {
                this.EVENT_TITLE = EVENT_TITLE;
            }

            public String getBLOCK_LENGTH() {
                return BLOCK_LENGTH;
            }

            public void setBLOCK_LENGTH(String BLOCK_LENGTH) {
                this.BLOCK_LENGTH = BLOCK_LENGTH;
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

            public String getROAD_SECTION() {
                return ROAD_SECTION;
            }

            public void setROAD_SECTION(String ROAD_SECTION) {
                this.ROAD_SECTION = ROAD_SECTION;
            }

            public String getEND_PILE_NO() {
                return END_PILE_NO;
            }

            public void setEND_PILE_NO(String END_PILE_NO) {
                this.END_PILE_NO = END_PILE_NO;
            }
        }
    }
}
