/*
 * Models the list of selectable accompanying staff. Each entry is a userId and a name plus a
 * button flag that starts false and is the only field with a setter.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 可选的随行人员
 */
public class XunPeopleBean {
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
        private String userId;
        private String name;
        private boolean button;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public boolean isButton() {
            return button;
        }

        /**
         * Changes only this entry's flag; the surrounding list is left untouched.
         */
        public void setButton(boolean button) {
            this.button = button;
        }
    }
}
