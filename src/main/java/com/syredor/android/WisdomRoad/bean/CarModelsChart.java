/*
 * Data holder for a chart: an overall max, total and year, a list of per-year rows and a second
 * list of pancake entries. Each per-year row has four integer counts and a color, while every
 * pancake value is a string. Nothing here computes anything, and max and total are stored as given
 * without being checked against the lists. Lists start null and are returned by reference.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class CarModelsChart {

    private int max;
    private int total;
    /**
     * Year is an int here, while each ListBean row keeps YEAR as a String, so comparing them needs
     * a conversion.
     */
    private int year;
    private List<ListBean> list;
    private List<PancakeListBean> pancakeList;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<PancakeListBean> getPancakeList() {
        return pancakeList;
    }

    public void setPancakeList(List<PancakeListBean> pancakeList) {
        this.pancakeList = pancakeList;
    }

    /**
     * Every field, number included, is a String, so numeric use needs parsing, which can fail on
     * non-numeric text.
     */
    public static class PancakeListBean {

        private String color;
        private String name;
        private String number;
        private String car;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }
    }

    /**
     * One row per YEAR value with four int counts, each 0 if never set, plus a color string.
     */
    public static class ListBean {

        private int GUANCHE;
        private int HUOCHE;
        private int KECHE;
        private int XIAOCHE;
        private String YEAR;
        /**
         * Stored as given; no format is checked here.
         */
        private String color;

        public int getGUANCHE() {
            return GUANCHE;
        }

        public void setGUANCHE(int GUANCHE) {
            this.GUANCHE = GUANCHE;
        }

        public int getHUOCHE() {
            return HUOCHE;
        }

        public void setHUOCHE(int HUOCHE) {
            this.HUOCHE = HUOCHE;
        }

        public int getKECHE() {
            return KECHE;
        }

        public void setKECHE(int KECHE) {
            this.KECHE = KECHE;
        }

        public int getXIAOCHE() {
            return XIAOCHE;
        }

        public void setXIAOCHE(int XIAOCHE) {
            this.XIAOCHE = XIAOCHE;
        }

        public String getYEAR() {
            return YEAR;
        }

        public void setYEAR(String YEAR) {
            this.YEAR = YEAR;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
