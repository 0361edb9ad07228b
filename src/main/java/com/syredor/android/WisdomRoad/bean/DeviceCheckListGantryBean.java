/*
 * Holds the gantry list answer: the code and msg of the call and one DataDTO per gantry.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** The gantries of a managing office with their state (gantryInfoList). */
public class DeviceCheckListGantryBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String startTime;
        /**
         * The state text; the gantry list colours its row blue only when this equals "正常".
         */
        private String description;
        private String dirname;
        private String opmaStakeNum;
        /**
         * Coordinates are kept as strings, so any numeric use must parse them.
         */
        private String lng;
        private String lat;

        public String getStartTime() {
            return startTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDirname() {
            return dirname;
        }

        public String getOpmaStakeNum() {
            return opmaStakeNum;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
