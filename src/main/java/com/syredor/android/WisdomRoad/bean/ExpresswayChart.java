/*
 * Holds the per-expressway event counts as name and number pairs, alongside max.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * Events per expressway and the largest count.
 */
public class ExpresswayChart {
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One expressway: its name and its event count as an int.
     */
    public static class ListBean {
        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
