/*
 * Carries one page of travel notices and the notice types for the drawer; only the types have
 * mutable state, through setIsopen.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/noticeList (travel information): the notice types of the drawer and one
 * page of notices.
 */
public class RoadNoticelist {
    private List<SjlxBean> sjlx;
    private List<ListBean> list;
    /**
     * pageIndex and total are ints, 0 when the answer omits them; nothing here checks them against
     * the list size.
     */
    private int pageIndex;
    private int total;

    public List<SjlxBean> getSjlx() {
        return sjlx;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public static class SjlxBean {
        private int dictId;
        private String dictName;
        /**
         * False unless the answer sets it; setIsopen changes this instance in place.
         */
        private boolean isopen;

        public int getDictId() {
            return dictId;
        }

        public String getDictName() {
            return dictName;
        }

        public boolean isopen() {
            return isopen;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }
    }

    public static class ListBean {
        private String eventTitle;
        /**
         * time is a string as sent; no date parsing happens here.
         */
        private String time;
        /**
         * eventType is an int while the drawer types use dictId, also an int; nothing here ties
         * the two together.
         */
        private int eventType;
        private String content;

        public String getEventTitle() {
            return eventTitle;
        }

        public String getTime() {
            return time;
        }

        public int getEventType() {
            return eventType;
        }

        public String getContent() {
            return content;
        }
    }
}
