/*
 * Carries the day's closed stations as bare map points (id and position) and one full closure
 * detail. Only the detail is Serializable; the point list and the top-level class are not, so just
 * the detail can go through Java serialization.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of roadApp/client/allStation: the closed toll stations of a day as map points, and the
 * closure the screen was opened for. ViewStationBean is also the answer of stationClick.
 */
public class TollGateMap {
    private List<ListBean> list;
    /**
     * Null when the answer holds no detail, so check before reading it.
     */
    private ViewStationBean viewStation;

    public List<ListBean> getList() {
        return list;
    }

    public ViewStationBean getViewStation() {
        return viewStation;
    }

    public static class ListBean {
        /**
         * A point carries no name or status; those are only in a detail bean.
         */
        private int id;
        /**
         * Strings as sent; parse before use, e.g. Double.parseDouble("31.8"), which throws on null
         * or malformed text.
         */
        private String latitude;
        private String longitude;

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class ViewStationBean implements Serializable {
        private String name;
        private String warningStatus;
        private String finishDate;
        /**
         * duration is a string, not a number of minutes or seconds, so no arithmetic happens on it
         * here.
         */
        private String duration;
        private String effectRangeName;
        private String startPileNo;
        private String expresswayName;
        private String infoWeather;
        private String eventDescrible;

        public String getName() {
            return name;
        }

        public String getWarningStatus() {
            return warningStatus;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getDuration() {
            return duration;
        }

        public String getEffectRangeName() {
            return effectRangeName;
        }

        public String getStartPileNo() {
            return startPileNo;
        }

        public String getExpresswayName() {
            return expresswayName;
        }

        public String getInfoWeather() {
            return infoWeather;
        }

        public String getEventDescrible() {
            return eventDescrible;
        }
    }
}
