/*
 * Holds the code and msg fields shared by API responses; subclasses add their own payload fields.
 */
package com.tortetix.lp.module.base.bean;

/**
 * 接口返回基类：code 0 且 msg 为 "success" 表示成功（见 CallBackCheckBean）
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
