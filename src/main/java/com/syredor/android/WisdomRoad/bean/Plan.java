/*
 * Holds one page of plan entries: an int page index, an int total and a list of ListBean records.
 * Each record has an int PLAN_ID and four String values, PUBDATE among them as plain text.
 * Accessors pass values through unchanged with no checks or copies.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class  Plan {

    /**
     * Both ints read as 0 until set, the same as an empty first page.
     */
    private int pageIndex;
    private int total;
    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it are seen here.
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

    public static class ListBean {

        /**
         * PLAN_ID is the only int in a record and reads 0 when unset; the four String fields read
         * null.
         */
        private int PLAN_ID;
        private String PLAN_LEVEL;
        private String PLAN_TYPE;
        private String PLAN_NAME;
        /**
         * PUBDATE stays text, so sorting by it compares Strings character by character, not as
         * dates.
         */
        private String PUBDATE;

        public int getPLAN_ID() {
            return PLAN_ID;
        }

        public void setPLAN_ID(int PLAN_ID) {
            this.PLAN_ID = PLAN_ID;
        }

        public String getPLAN_LEVEL() {
            return PLAN_LEVEL;
        }

        public void setPLAN_LEVEL(String PLAN_LEVEL) {
            this.PLAN_LEVEL = PLAN_LEVEL;
        }

        public String getPLAN_TYPE() {
            return PLAN_TYPE;
        }

        public void setPLAN_TYPE(String PLAN_TYPE) {
            this.PLAN_TYPE = PLAN_TYPE;
        }

        public String getPLAN_NAME() {
            return PLAN_NAME;
        }

        public void setPLAN_NAME(String PLAN_NAME) {
            this.PLAN_NAME = PLAN_NAME;
        }

        public String getPUBDATE() {
            return PUBDATE;
        }

        public void setPUBDATE(String PUBDATE) {
            this.PUBDATE = PUBDATE;
        }
    }
}
