/*
 * Plain data holder with two integers and two lists of per-company records, each keyed by company
 * name and sub-center code. One list carries a toll count and the other a traffic count. Getters
 * return the stored lists themselves, so changes made through them change this object.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class BranchSelect {

    /**
     * Both ints default to 0 when never set; nothing here ties them to the list contents.
     */
    private int maxi;
    private int maxj;
    /**
     * Both lists stay null until set, so callers must check before iterating.
     */
    private List<TollsBean> tolls;
    private List<TrafficsBean> traffics;

    public int getMaxi() {
        return maxi;
    }

    public void setMaxi(int maxi) {
        this.maxi = maxi;
    }

    public int getMaxj() {
        return maxj;
    }

    public void setMaxj(int maxj) {
        this.maxj = maxj;
    }

    public List<TollsBean> getTolls() {
        return tolls;
    }

    public void setTolls(List<TollsBean> tolls) {
        this.tolls = tolls;
    }

    public List<TrafficsBean> getTraffics() {
        return traffics;
    }

    public void setTraffics(List<TrafficsBean> traffics) {
        this.traffics = traffics;
    }

    /**
     * One company's toll figure as an int, paired with its name and sub-center code.
     */
    public static class TollsBean {

        private String companyName;
        private String subCenterCode;
        private int toll;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSubCenterCode() {
            return subCenterCode;
        }

        public void setSubCenterCode(String subCenterCode) {
            this.subCenterCode = subCenterCode;
        }

        public int getToll() {
            return toll;
        }

        public void setToll(int toll) {
            this.toll = toll;
        }
    }

    /**
     * Same shape as TollsBean, with traffic in place of toll; the two are separate types, so one
     * cannot be passed where the other is expected.
     */
    public static class TrafficsBean {

        private String companyName;
        private String subCenterCode;
        private int traffic;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSubCenterCode() {
            return subCenterCode;
        }

        public void setSubCenterCode(String subCenterCode) {
            this.subCenterCode = subCenterCode;
        }

        public int getTraffic() {
            return traffic;
        }

        public void setTraffic(int traffic) {
            this.traffic = traffic;
        }
    }
}
