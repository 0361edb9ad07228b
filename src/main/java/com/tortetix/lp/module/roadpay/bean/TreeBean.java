/*
 * Models the duty-organization tree as a flat list beside code and msg. Each node carries its own
 * id, its parent's id in pid, and a name, so the hierarchy is rebuilt by matching pid values to
 * ids.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 值班机构树
 */
public class TreeBean {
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
        private String pid;
        private String name;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }
    }
}
