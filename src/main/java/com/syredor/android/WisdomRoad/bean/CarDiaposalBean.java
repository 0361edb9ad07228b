/*
 * Holds one page of vehicle records: the page index, a total count and the list of entries. Each
 * entry has a plate number, car type, length and charge contact. The ints default to 0 and the
 * list to null until the setters run.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class CarDiaposalBean {

    private int pageIndex;
    private int total;
    /**
     * Stored and returned by reference, not copied.
     */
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

    /**
     * The upper-case field names are used as they stand by their getters and setters.
     */
    public static class ListBean {

        private String PLATE_NUMBER;
        private String CAR_TYPE;
        /**
         * Length is the only numeric field of an entry, kept as a double so fractional values
         * survive.
         */
        private double LENGTH;
        private String CHARGE_CONTACT;

        public String getCHARGE_CONTACT() {
            return CHARGE_CONTACT;
        }

        public void setCHARGE_CONTACT(String CHARGE_CONTACT) {
            this.CHARGE_CONTACT = CHARGE_CONTACT;
        }

        public String getCAR_TYPE() {
            return CAR_TYPE;
        }

        public void setCAR_TYPE(String CAR_TYPE) {
            this.CAR_TYPE = CAR_TYPE;
        }

        public double getLENGTH() {
            return LENGTH;
        }

        public void setLENGTH(double LENGTH) {
            this.LENGTH = LENGTH;
        }

        public String getPLATE_NUMBER() {
            return PLATE_NUMBER;
        }

        public void setPLATE_NUMBER(String PLATE_NUMBER) {
            this.PLATE_NUMBER = PLATE_NUMBER;
        }
    }
}
