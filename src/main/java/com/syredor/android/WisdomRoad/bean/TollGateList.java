/*
 * Carries one page of closed toll stations with their positions, plus the departments for the
 * drawer; only the department open flag is mutable.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/queryStation: the departments of the drawer and one page of the toll
 * stations closed on a day.
 */
public class TollGateList {
    private List<DepartmentBean> department;
    private List<ListBean> list;
    private int pageIndex;
    /**
     * pageIndex and total are not checked against the list size here.
     */
    private int total;

    public List<DepartmentBean> getDepartment() {
        return department;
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

    public static class DepartmentBean {
        private String departmentName;
        private String subjectionCompany;
        /**
         * False unless the answer sets it; setIsopen changes this instance in place.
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
         * Station id as an int, 0 when the answer omits it.
         */
        private int id;
        private String name;
        /**
         * Closure time is a string as sent; no parsing here.
         */
        private String time;
        private String effectRangeName;
        /**
         * Coordinates are strings: Double.parseDouble("31.8") works, but null throws
         * NullPointerException and malformed text NumberFormatException, so a caller parses them
         * guarded.
         */
        private String latitude;
        private String longitude;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getEffectRangeName() {
            return effectRangeName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
