/*
 * Carries two views of the same counts, the shares per type for one year and the counts per type
 * over several years, each with its own colour string, plus two whole-number summaries.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Events per type: the shares of the types in the chosen year (pancakeList, type holds the
 * percentage), the counts per type for each year compared (list), the year's total and the
 * largest count.
 */
public class EventTypeChart {
    private int max;
    private int total;
    private List<PancakeListBean> pancakeList;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public int getTotal() {
        return total;
    }

    public List<PancakeListBean> getPancakeList() {
        return pancakeList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PancakeListBean {
        private String name;
        /**
         * The percentage comes as text, so any arithmetic on it needs parsing first.
         */
        private String type;
        private String color;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * One year of the comparison: an int per event type, in fields named as they stand, plus the
     * year as text and a colour string for that year.
     */
    public static class ListBean {
        /**
         * Counts are ints and stay 0 for a type that is never set.
         */
        private int ZHUIWEI;
        private int GUZHANG;
        private int ZHUANGHULAN;
        private int CEFAN;
        private int ZIRAN;
        private int GUACA;
        private int HUOWUSALUO;
        private int QITA;
        private String year;
        private String color;

        public int getZHUIWEI() {
            return ZHUIWEI;
        }

        public int getGUZHANG() {
            return GUZHANG;
        }

        public int getZHUANGHULAN() {
            return ZHUANGHULAN;
        }

        public int getCEFAN() {
            return CEFAN;
        }

        public int getZIRAN() {
            return ZIRAN;
        }

        public int getGUACA() {
            return GUACA;
        }

        public int getHUOWUSALUO() {
            return HUOWUSALUO;
        }

        public int getQITA() {
            return QITA;
        }

        public String getYear() {
            return year;
        }

        public String getColor() {
            return color;
        }
    }
}
