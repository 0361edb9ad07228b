/*
 * Models a paged patrol-record response. A numeric code and a message wrap a data object, and its
 * records list holds one entry per patrol. Each entry has the patrol and user ids, user name,
 * plate number, organization names, start time and status, all kept as strings. Every field is
 * read-only through getters, and nothing here parses or checks the values.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 巡查记录分页列表
 */
public class RecordBean {
    private int code;
    private String msg;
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
        /**
         * Null unless populated, so a missing list and an empty page can look different to
         * callers.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String patrolId;
            private String userId;
            private String userName;
            private String plateNumber;
            private String orgName;
            private String orgCodeName;
            /**
             * Kept as plain text, so any date arithmetic is left to the caller's parsing.
             */
            private String startTime;
            private String patrolStatus;

            public String getPatrolId() {
                return patrolId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getOrgCodeName() {
                return orgCodeName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getPatrolStatus() {
                return patrolStatus;
            }
        }
    }
}
