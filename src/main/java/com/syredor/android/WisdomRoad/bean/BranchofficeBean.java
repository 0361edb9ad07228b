/*
 * Serializable holder for an int max, a list of selectable departments and a list of department
 * names with counts. Every nested type is also Serializable, which default Java serialization
 * needs in order to write out the whole object graph.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

public class BranchofficeBean implements Serializable {

    private int max;
    /**
     * The capitalized field name is kept as it stands; its accessors are getDepartmentList and
     * setDepartmentList.
     */
    private List<DepartmentListBean> DepartmentList;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<DepartmentListBean> getDepartmentList() {
        return DepartmentList;
    }

    public void setDepartmentList(List<DepartmentListBean> DepartmentList) {
        this.DepartmentList = DepartmentList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Pairs a department name with an int number that defaults to 0.
     */
    public static class ListBean implements Serializable{

        private String DEPARTMENT_NAME;
        private int number;

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    public static class DepartmentListBean implements Serializable{

        private int id;
        private String name;
        /**
         * Starts true, so each newly created department counts as selected until setSelect(false)
         * is called.
         */
        private boolean isSelect = true;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
