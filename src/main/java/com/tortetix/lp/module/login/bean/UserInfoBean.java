/*
 * Wraps the user record, which holds an id, a username and an integer isDisplay flag; code and msg
 * come from BaseBean.
 */
package com.tortetix.lp.module.login.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 用户信息
 */
public class UserInfoBean extends BaseBean {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private String userId;
        private String username;
        /**
         * An int, so it reads 0 unless it is set.
         */
        private int isDisplay;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public int getIsDisplay() {
            return isDisplay;
        }
    }
}
