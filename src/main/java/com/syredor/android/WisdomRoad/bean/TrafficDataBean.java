/*
 * Wraps the answer in three layers: a code, a data holder and its records list, so a caller
 * reaches the rows through getData().getRecords(). Every field is read-only.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of /event/eventInterface/queryEventData: one page of traffic events with their position.
 */
public class TrafficDataBean {
    private int code;
    private String msg;
    /**
     * Null when the answer omits data, so getData() must be checked before getRecords to avoid a
     * NullPointerException.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * May be null or empty; both mean no event rows for this page.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private int id;
            /**
             * Position as strings; Double.parseDouble throws on null or malformed text, so guard
             * the parse.
             */
            private String latitude;
            private String longitude;
            private String eventName;
            private String deptName;
            private String eventType;
            private String eventDesc;
            /**
             * occurTime and endTime are strings as sent; nothing here parses or orders them.
             */
            private String occurTime;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getEventName() {
                return eventName;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getEventType() {
                return eventType;
            }

            public String getEventDesc() {
                return eventDesc;
            }

            public String getOccurTime() {
                return occurTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
