/*
 * A user's department list: a status code, a message and entries that carry only an id string,
 * filled without setters.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 用户的部门列表
 */
public class DeptidBean {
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

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
