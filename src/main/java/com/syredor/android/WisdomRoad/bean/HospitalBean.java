package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** One page of cooperating companies of a kind (queryCoopCompany: hospitals, fire brigades, traffic police). */
public class HospitalBean {
    private int pageIndex;
    private int total;
    /**
     * This holds only the rows of the page given by pageIndex, not every company of the kind.
     */
    private List<ListBean> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String contact;

        public String getName() {
            return name;
        }

        public String getContact() {
            return contact;
        }
    }
}
