/*
 * Wraps a list of LpRoadBelongListDTO records. Each record holds an id, a roadId, a code, a name,
 * an orgId and orgName, a briefname typed Object, and startmi and endmi as doubles. All access
 * goes through plain getters and setters. The list getter returns the stored list itself, or null
 * if none was set.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

import java.util.List;

public class RoadListBean extends BaseBean {


    /**
     * Never initialised here, so it stays null until setLpRoadBelongList is called.
     */
    private List<LpRoadBelongListDTO> lpRoadBelongList;

    public List<LpRoadBelongListDTO> getLpRoadBelongList() {
        return lpRoadBelongList;
    }

    public void setLpRoadBelongList(List<LpRoadBelongListDTO> lpRoadBelongList) {
        this.lpRoadBelongList = lpRoadBelongList;
    }

    /**
     * Static, so it can be created without a RoadListBean instance, through its implicit no-arg
     * constructor.
     */
    public static class LpRoadBelongListDTO {

        private String name;
        /**
         * id and roadId are two separate ints, and both read 0 when unset.
         */
        private int id;
        private String orgId;
        private String orgName;
        private int roadId;
        private String code;
        /**
         * Typed Object unlike the String name and code, so callers must check its type before
         * using it as text.
         */
        private Object briefname;
        /**
         * startmi and endmi are set independently, and nothing here checks that startmi is less
         * than or equal to endmi.
         */
        private double startmi;
        private double endmi;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getRoadId() {
            return roadId;
        }

        public void setRoadId(int roadId) {
            this.roadId = roadId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getBriefname() {
            return briefname;
        }

        public void setBriefname(Object briefname) {
            this.briefname = briefname;
        }

        public double getStartmi() {
            return startmi;
        }

        public void setStartmi(double startmi) {
            this.startmi = startmi;
        }

        public double getEndmi() {
            return endmi;
        }

        public void setEndmi(double endmi) {
            this.endmi = endmi;
        }
    }
}
