package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** The login ranking of a department (loginTop): the top users, the user's own place (status) and login days. */
public class Top {
    private List<UserBean> user;
    /**
     * status is the user's own place and reads 0 when nothing sets it.
     */
    private int status;
    private String day;

    public List<UserBean> getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public String getDay() {
        return day;
    }

    public static class UserBean {
        private String REAL_NAME;
        /**
         * COUNTS is text, so parse it before comparing or sorting users.
         */
        private String COUNTS;

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public String getCOUNTS() {
            return COUNTS;
        }
    }
}
