/*
 * Carries only an int id beyond BaseBean's code and msg, so an unset id reads as 0.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 自定义定损项保存后的资源 id
 */
public class AddCustomLossBean extends BaseBean {
    private int id;

    public int getId() {
        return id;
    }
}
