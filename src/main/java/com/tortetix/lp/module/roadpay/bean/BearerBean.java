/*
 * Holds a client access token in addition to the BaseBean fields.
 */
package com.tortetix.lp.module.roadpay.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 客户端 token
 */
public class BearerBean extends BaseBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
