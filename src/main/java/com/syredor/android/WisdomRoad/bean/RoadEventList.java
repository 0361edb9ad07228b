/*
 * Carries one page of events of a type on a day plus the departments for the drawer; pageIndex and
 * total come back with the page, and nothing here checks them against the list size.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/emergency: the departments of the drawer and one page of the events of a
 * type on a day.
 */
public class RoadEventList {
    private List<DeptBean> dept;
    private List<ListBean> list;
    private int pageIndex;
    private int total;

    public List<DeptBean> getDept() {
        return dept;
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

    public static class DeptBean {
        private String departmentName;
        private String subjectionCompany;
        /**
         * False unless the answer sets it; setIsopen changes it in place.
         */
        private boolean isopen;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getSubjectionCompany() {
            return subjectionCompany;
        }

        public boolean isopen() {
            return isopen;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }
    }

    public static class ListBean {
        /**
         * The event id is an int, 0 when the answer omits it.
         */
        private int eventId;
        private String eventTitle;
        private String startDate1;
        /**
         * Status is a free string, not an enum, so comparisons are by string equality.
         */
        private String warningStatus;

        public int getEventId() {
            return eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getStartDate1() {
            return startDate1;
        }

        public String getWarningStatus() {
            return warningStatus;
        }
    }
}
