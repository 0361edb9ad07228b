/*
 * Holds chart data as a max value and two lists. The ListBean rows each pair a year and a color
 * with five int counts named greater, lessone, lessthree, lessfive and lessten. The PancakeBean
 * entries carry color, lessone and time, all as Strings. Nothing here works out max from the rows
 * or checks that the two lists line up. Unset ints read 0 and unset Strings read null.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class EventHandlerChart {

    private int max;
    private List<ListBean> list;
    private List<PancakeBean> pancake;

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

    public List<PancakeBean> getPancake() {
        return pancake;
    }

    public void setPancake(List<PancakeBean> pancake) {
        this.pancake = pancake;
    }

    /**
     * The counts are separate ints with no total field, so a caller that needs the sum adds them
     * itself; for example, 2, 4, 1, 0 and 3 give 10.
     */
    public static class ListBean {

        private String color;
        private int greater;
        private int lessfive;
        private int lessone;
        private int lessten;
        private int lessthree;
        private String year;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getGreater() {
            return greater;
        }

        public void setGreater(int greater) {
            this.greater = greater;
        }

        public int getLessfive() {
            return lessfive;
        }

        public void setLessfive(int lessfive) {
            this.lessfive = lessfive;
        }

        public int getLessone() {
            return lessone;
        }

        public void setLessone(int lessone) {
            this.lessone = lessone;
        }

        public int getLessten() {
            return lessten;
        }

        public void setLessten(int lessten) {
            this.lessten = lessten;
        }

        public int getLessthree() {
            return lessthree;
        }

        public void setLessthree(int lessthree) {
            this.lessthree = lessthree;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    public static class PancakeBean {

        private String color;
        /**
         * lessone is a String here but an int in ListBean, so a value moved between the two needs
         * converting.
         */
        private String lessone;
        private String time;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getLessone() {
            return lessone;
        }

        public void setLessone(String lessone) {
            this.lessone = lessone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
