/*
 * Carries two separate series, tolls and traffics, each with its own maximum; nothing here ties
 * the two lists to each other by index.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Tolls and traffic per period (a year, or a month or week of a year) and their largest values.
 */
public class TimeSection {
    /**
     * Maxima are ints while values are doubles, so a ratio is a double division: a toll of 450.5
     * against maxToll 900 gives about 0.5006; a zero max gives Infinity, or NaN for a zero value.
     */
    private int maxToll;
    private int maxTraffic;
    private List<TollsBean> tolls;
    private List<TrafficsBean> traffics;

    public int getMaxToll() {
        return maxToll;
    }

    public int getMaxTraffic() {
        return maxTraffic;
    }

    public List<TollsBean> getTolls() {
        return tolls;
    }

    public List<TrafficsBean> getTraffics() {
        return traffics;
    }

    public static class TollsBean {
        private String year;
        /**
         * year and month are strings as sent; nothing here parses them.
         */
        private String month;
        private double toll;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public double getToll() {
            return toll;
        }
    }

    public static class TrafficsBean {
        private String year;
        private String month;
        private double traffic;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public double getTraffic() {
            return traffic;
        }
    }
}
