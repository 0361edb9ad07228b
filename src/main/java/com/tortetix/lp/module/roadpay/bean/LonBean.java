/*
 * A lookup response whose data object carries just a road name, next to the status code and
 * message.
 */
package com.tortetix.lp.module.roadpay.bean;

/**
 * 经纬度换算的桩号
 */
public class LonBean {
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
        private String roadName;

        public String getRoadName() {
            return roadName;
        }
    }
}
