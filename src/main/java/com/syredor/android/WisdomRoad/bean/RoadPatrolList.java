/*
 * Carries one page of a day's patrols plus the departments for the drawer; only the department
 * open flag can change after loading.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/lwAround: the departments of the drawer and one page of the patrols of a
 * day (aroundType 0 going on, 1 finished).
 */
public class RoadPatrolList {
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
         * Unlike the other drawer beans, this flag is named isOpen with getIsOpen and setIsOpen,
         * so code written against isopen() does not compile with it.
         */
        private boolean isOpen;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getSubjectionCompany() {
            return subjectionCompany;
        }

        public boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    public static class ListBean {
        /**
         * The patrol id is an int, 0 when the answer omits it.
         */
        private int aroundId;
        private String presentTime;
        /**
         * aroundType is a string, so the codes compare by text: "1".equals(getAroundType()) means
         * finished, and any value other than "0" or "1" matches neither.
         */
        private String aroundType;
        /**
         * Mileage is text as sent; summing patrol distances needs parsing first.
         */
        private String mileage;
        private String aroundRoadStart;
        private String aroundRoadEnd;

        public int getAroundId() {
            return aroundId;
        }

        public String getPresentTime() {
            return presentTime;
        }

        public String getAroundType() {
            return aroundType;
        }

        public String getMileage() {
            return mileage;
        }

        public String getAroundRoadStart() {
            return aroundRoadStart;
        }

        public String getAroundRoadEnd() {
            return aroundRoadEnd;
        }
    }
}
