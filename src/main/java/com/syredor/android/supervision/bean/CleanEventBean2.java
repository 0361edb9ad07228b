/*
 * Holds the list of dispatch events returned by that server. Each event is described only by
 * strings covering its identity, title, start time and road location. There is no code or msg
 * here, only data, and every field has both a getter and a setter, so items can be built or
 * changed in code as well as parsed.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of sevenNodeEvent, the dispatch events a case can be recorded against (CleanEventActivity).
 * The field names are those of that server, in camel case unlike CleanEventBean's.
 */
public class CleanEventBean2 {
    /**
     * No initialiser, so this is null when the answer had no data; the setter keeps the list
     * reference it is given, not a copy.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String eventId;
        private String eventTitle;
        private String startDate;
        /**
         * The pile number stays in the server's text form; this class neither parses nor checks
         * it.
         */
        private String startPileNo;
        private String eventTypeCode;
        private String direction;
        private String expresswayName;
        private String roadId;

        /**
         * Like every accessor here, this returns the stored string as is, so an event missing a
         * field yields null rather than an empty string.
         */
        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartPileNo() {
            return startPileNo;
        }

        public void setStartPileNo(String startPileNo) {
            this.startPileNo = startPileNo;
        }

        public String getEventTypeCode() {
            return eventTypeCode;
        }

        public void setEventTypeCode(String eventTypeCode) {
            this.eventTypeCode = eventTypeCode;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getExpresswayName() {
            return expresswayName;
        }

        public void setExpresswayName(String expresswayName) {
            this.expresswayName = expresswayName;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }
    }
}
