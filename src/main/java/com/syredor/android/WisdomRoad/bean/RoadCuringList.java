/*
 * Carries the road-works answer as two lists: departments for the drawer and works for the day,
 * each work naming its department in deptName as a plain string. Only the section geometry holder
 * is Serializable, so it can go through Java serialization alone while its enclosing work bean
 * cannot. Every field but isopen is read-only.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of qljtApp/client/roadList: the departments of the drawer and the road works (maintenance) of
 * a day, each with its section as a line.
 */
public class RoadCuringList {
    private List<DeptListBean> deptList;
    private List<RoadListBean> roadList;

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public List<RoadListBean> getRoadList() {
        return roadList;
    }

    public static class DeptListBean {
        private String departmentName;
        private String subjectionCompany;
        /**
         * Starts false unless the answer sets it; setIsopen changes it in place, so every holder
         * of this bean sees the new value.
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

    public static class RoadListBean {
        private String roadName;
        private String pileNo;
        private String content;
        private String startDate;
        private String endDate;
        private String deptName;
        /**
         * Null when the answer has no geometry, so check before calling getList.
         */
        private ArryBean arry;

        public String getRoadName() {
            return roadName;
        }

        public String getPileNo() {
            return pileNo;
        }

        public String getContent() {
            return content;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDeptName() {
            return deptName;
        }

        public ArryBean getArry() {
            return arry;
        }

        /** the section's points as [longitude, latitude] */
        public static class ArryBean implements Serializable {
            /**
             * Index 0 of each inner list is longitude and index 1 latitude, the reverse of
             * LatLng(latitude, longitude): [117.2, 31.8] becomes new LatLng(31.8, 117.2). Inner
             * list length is not checked.
             */
            private List<List<Double>> list;

            public List<List<Double>> getList() {
                return list;
            }
        }
    }
}
