/*
 * Serializable filter choice holding a year as a long and a list of department entries from
 * BranchofficeBean.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

public class BranchofficeSelect implements Serializable {
    //时间筛选
    private long year;
    /**
     * Serializing this object also serializes each DepartmentListBean in the list, which is why
     * that class implements Serializable too.
     */
    private List<BranchofficeBean.DepartmentListBean> totals;

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public List<BranchofficeBean.DepartmentListBean> getTotals() {
        return totals;
    }

    public void setTotals(List<BranchofficeBean.DepartmentListBean> totals) {
        this.totals = totals;
    }
}
