/*
 * The AI warning list response: a code, a message and a list of entries, read through getters
 * only.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * AI 预警列表
 */
public class AiBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条 AI 预警，与预警列表的记录相同
     */
    public static class DataBean extends EarlyWarningListBean.DataDTO {
    }
}
