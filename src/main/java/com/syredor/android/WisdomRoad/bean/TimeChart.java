package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Events per period (year, quarter, month, week, day or hour) and the largest count.
 */
public class TimeChart {
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * year labels the period whatever its kind, such as a month or an hour.
         */
        private String year;
        private int amount;

        public String getYear() {
            return year;
        }

        public int getAmount() {
            return amount;
        }
    }
}
