/*
 * Judges a decoded response successful only when both its message and its code match.
 */
package com.tortetix.lp.core.http;

import com.tortetix.lp.module.base.bean.BaseBean;

public class CallBackCheckBean {

    public static <T extends BaseBean> boolean isSuccess(T baseBean) {
        // For example, msg "success" with code 1 gives false; the match is case-sensitive.
        if (baseBean == null || baseBean.getMsg() == null || !"success".equals(baseBean.getMsg()) || baseBean.getCode() != 0) {
            return false;
        }
        return true;
    }

}
