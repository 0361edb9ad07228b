/*
 * A plain data holder with no setters or constructor, so each field keeps its default (0 or null)
 * until something outside this class fills it; getList can therefore return null and an unfilled
 * count reads as 0.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Events per weather kind, one row per year, and the largest count.
 */
public class WeatherChartList {
    /**
     * Stored as given: nothing here derives it from the rows' counts, so it need not match the
     * largest of them.
     */
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int RAIN;
        private int SNOW;
        private int FOG;
        private int GALE;
        private int OTHER;
        private String year;
        private String color;

        public int getRAIN() {
            return RAIN;
        }

        public int getSNOW() {
            return SNOW;
        }

        public int getFOG() {
            return FOG;
        }

        public int getGALE() {
            return GALE;
        }

        public int getOTHER() {
            return OTHER;
        }

        public String getYear() {
            return year;
        }

        public String getColor() {
            return color;
        }
    }
}
