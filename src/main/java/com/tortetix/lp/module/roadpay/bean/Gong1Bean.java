/*
 * A submission result: a code, a message and an untyped data payload kept as Object.
 */
package com.tortetix.lp.module.roadpay.bean;

/**
 * 提交结果
 */
public class Gong1Bean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
