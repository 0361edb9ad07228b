/*
 * A submission result holding only a status code and a message.
 */
package com.tortetix.lp.module.roadpay.bean;

/**
 * 提交结果
 */
public class GongBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
