/*
 * The AI warning list response: a code, a message and a list of warning entries. Each entry has an
 * event name and type, time, road, stake number, direction, device id, coordinates and resource
 * paths. AiBean.DataBean reuses this entry type unchanged.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * AI 预警列表
 */
public class EarlyWarningListBean {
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
        private String eventName;
        private String eventType;
        private String occurTime;
        private String roadName;
        private String stakeNumber;
        private String direction;
        private String devId;
        /**
         * Longitude and latitude are Strings, so they must be parsed before numeric use.
         */
        private String longitude;
        private String latitude;
        /**
         * The entry type comes from ResPathsBean, so these paths have the same shape as that
         * response's entries.
         */
        private List<ResPathsBean.ResPathsDTO> resPaths;

        public String getEventName() {
            return eventName;
        }

        public String getEventType() {
            return eventType;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public String getRoadName() {
            return roadName;
        }

        public String getStakeNumber() {
            return stakeNumber;
        }

        public String getDirection() {
            return direction;
        }

        public String getDevId() {
            return devId;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public List<ResPathsBean.ResPathsDTO> getResPaths() {
            return resPaths;
        }
    }
}
