/*
 * A patrol detail response. data names the user and plate number and carries the track as a list
 * of points. Each point has a time, status, pile, road, event type, vehicle, terminal, user, org
 * and phone fields.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 巡查详情与轨迹
 */
public class DetailssBean {
    private int code;
    private String msg;
    /**
     * This has no default, so it is null when the reply has no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String plateNumber;
        /**
         * The list is null, not empty, when the key is missing.
         */
        private List<TosInspectionLocusEntityListBean> tosInspectionLocusEntityList;

        public String getUserName() {
            return userName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public List<TosInspectionLocusEntityListBean> getTosInspectionLocusEntityList() {
            return tosInspectionLocusEntityList;
        }

        /**
         * One point of the patrol track. It has no setters, so its fields are only set
         * reflectively.
         */
        public static class TosInspectionLocusEntityListBean {
            /**
             * Every point field is a String, including time, status and the GPS flag, so turning
             * them into numbers or dates is left to the reader.
             */
            private String curTime;
            private String patrolStatus;
            private String pile;
            private String roadName;
            private String evtTypeName;
            private String vehicleId;
            /**
             * plateNumber and userName repeat on each point as well as on DataBean, so each point
             * carries its own values.
             */
            private String plateNumber;
            private String terminalId;
            private String userId;
            private String userName;
            private String vehicleGpsFlag;
            private String orgCode;
            private String orgName;
            private String telCode;

            public String getCurTime() {
                return curTime;
            }

            public String getPatrolStatus() {
                return patrolStatus;
            }

            public String getPile() {
                return pile;
            }

            public String getRoadName() {
                return roadName;
            }

            public String getEvtTypeName() {
                return evtTypeName;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getTerminalId() {
                return terminalId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getVehicleGpsFlag() {
                return vehicleGpsFlag;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getTelCode() {
                return telCode;
            }
        }
    }
}
