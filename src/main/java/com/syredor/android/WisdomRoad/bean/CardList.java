/*
 * Holds one page of cards: the page index, a total count and a list of entries, each an int id
 * with a plate number string. The ints default to 0 and the list to null until set.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class CardList {

    private int pageIndex;
    private int total;
    private List<ListBean> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * An int id, so it reads 0 rather than null when never set.
         */
        private int id;
        private String plateNumber;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }
}
