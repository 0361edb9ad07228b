/*
 * Adds the token string to the shared code and msg response fields.
 */
package com.tortetix.lp.module.login.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 登录返回的 token
 */
public class LoginBean extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
