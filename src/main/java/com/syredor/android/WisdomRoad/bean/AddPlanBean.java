/*
 * Holds one plan id as a string, which is null until setPlanId is called.
 */
package com.syredor.android.WisdomRoad.bean;

public class AddPlanBean {
    private String planId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
