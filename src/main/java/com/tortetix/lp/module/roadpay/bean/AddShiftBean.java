/*
 * The result of a duty shift submission: a status code and a message, with no setters.
 */
package com.tortetix.lp.module.roadpay.bean;

/**
 * 值班提交结果
 */
public class AddShiftBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
