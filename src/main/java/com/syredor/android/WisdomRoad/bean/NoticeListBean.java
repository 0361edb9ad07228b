/*
 * Holds one page of a paged listing: a page index, a total and a list of ListBean entries. Each
 * entry carries an int id and four String values. All state is plain fields reached through
 * getters and setters that pass values through unchanged.
 */
package com.syredor.android.WisdomRoad.bean;

public class NoticeListBean {

    /**
     * Both ints default to 0, so a page that was never filled reads as index 0 with a total of 0.
     */
    private int pageIndex;
    private int total;
    private java.util.List<ListBean> list;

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

    /**
     * Returns the stored reference, which is null until setList is called; changes made through it
     * affect this bean.
     */
    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * id is the only numeric field in an entry; the other four are Strings and start as null.
         */
        private int id;
        private String messageTitle;
        private String messageCont;
        private String addTime1;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageCont() {
            return messageCont;
        }

        public void setMessageCont(String messageCont) {
            this.messageCont = messageCont;
        }

        public String getAddTime1() {
            return addTime1;
        }

        public void setAddTime1(String addTime1) {
            this.addTime1 = addTime1;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
