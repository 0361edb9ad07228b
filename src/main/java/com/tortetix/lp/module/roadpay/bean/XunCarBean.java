/*
 * Models a paged list of patrol vehicles. Code and msg wrap a data object that holds size and the
 * page's records. Each record is a vehicle id, carNum, accState, isBind, location name and
 * operator user name.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 巡查车辆分页列表
 */
public class XunCarBean {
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
         * Boxed Integer, so it can be null when absent, and unboxing it into an int would then
         * throw.
         */
        private Integer size;
        private List<RecordsBean> records;

        public Integer getSize() {
            return size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String carNum;
            /**
             * accState and the isBind flag below are strings, not booleans, so callers must
             * compare text values.
             */
            private String accState;
            private String isBind;
            private String locationName;
            private String operUserName;

            public String getId() {
                return id;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getAccState() {
                return accState;
            }

            public String getIsBind() {
                return isBind;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getOperUserName() {
                return operUserName;
            }
        }
    }
}
