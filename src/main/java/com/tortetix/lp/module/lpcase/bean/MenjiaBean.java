/*
 * Describes a gantry list response that keeps its own code and message instead of extending
 * BaseBean. Each entry holds gantry id and name, hex code, coordinates, the opmaClique,
 * opmaManagerCorp and opmaManager ids and names, road id and name, two stake values and a remark,
 * all as text.
 */
package com.tortetix.lp.module.lpcase.bean;

import java.util.List;

/**
 * 门架列表
 */
public class MenjiaBean {
    /**
     * code reads 0 if absent; what each code means is decided outside this class.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gantryId;
        private String gantryName;
        private String hexCode;
        /**
         * lat and lng are text, so map use needs parsing, for example with Double.parseDouble,
         * which throws on null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String opmaCliqueId;
        private String opmaCliqueName;
        private String opmaManagerCorpId;
        private String opmaManagerCorpName;
        private String opmaManagerId;
        private String opmaManagerName;
        private String remark;
        /**
         * roadId is text here, while DirectionInfo keeps an int roadId, so matching the two needs
         * a conversion.
         */
        private String roadId;
        private String roadName;
        /**
         * stakeNo and stakeNum are separate fields with separate getters.
         */
        private String stakeNo;
        private String stakeNum;

        public String getGantryId() {
            return gantryId;
        }

        public String getGantryName() {
            return gantryName;
        }

        public String getHexCode() {
            return hexCode;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOpmaCliqueId() {
            return opmaCliqueId;
        }

        public String getOpmaCliqueName() {
            return opmaCliqueName;
        }

        public String getOpmaManagerCorpId() {
            return opmaManagerCorpId;
        }

        public String getOpmaManagerCorpName() {
            return opmaManagerCorpName;
        }

        public String getOpmaManagerId() {
            return opmaManagerId;
        }

        public String getOpmaManagerName() {
            return opmaManagerName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRoadId() {
            return roadId;
        }

        public String getRoadName() {
            return roadName;
        }

        public String getStakeNo() {
            return stakeNo;
        }

        public String getStakeNum() {
            return stakeNum;
        }
    }
}
