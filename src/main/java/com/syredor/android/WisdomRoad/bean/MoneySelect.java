package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Toll stations whose toll lies in the chosen range, with their toll and traffic, and the largest
 * toll and traffic.
 */
public class MoneySelect {
    private int maxToll;
    private int maxTraffic;
    private List<TollsBean> tolls;

    public int getMaxToll() {
        return maxToll;
    }

    public int getMaxTraffic() {
        return maxTraffic;
    }

    public List<TollsBean> getTolls() {
        return tolls;
    }

    public static class TollsBean {
        private String stationName;
        /**
         * Station values are doubles while the maxima are ints, so round or cast when scaling a
         * bar against maxToll or maxTraffic.
         */
        private double toll;
        private double traffic;

        public String getStationName() {
            return stationName;
        }

        public double getToll() {
            return toll;
        }

        public double getTraffic() {
            return traffic;
        }
    }
}
