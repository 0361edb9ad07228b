/*
 * Data holder for a chart made of one max value and a list of yearly rows. Each row has four
 * integer counts named three, five, ten and greater, plus a year string and a color string. The
 * list starts null, and the getter hands back the stored list itself.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class CasualtiesChart {

    /**
     * Stored as given; nothing here derives it from the rows.
     */
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The four count fields are ints that read 0 when never set, so a missing count and a zero
     * count look the same.
     */
    public static class ListBean {

        private String color;
        private int five;
        private int greater;
        private int ten;
        private int three;
        private String year;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getFive() {
            return five;
        }

        public void setFive(int five) {
            this.five = five;
        }

        public int getGreater() {
            return greater;
        }

        public void setGreater(int greater) {
            this.greater = greater;
        }

        public int getTen() {
            return ten;
        }

        public void setTen(int ten) {
            this.ten = ten;
        }

        public int getThree() {
            return three;
        }

        public void setThree(int three) {
            this.three = three;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
