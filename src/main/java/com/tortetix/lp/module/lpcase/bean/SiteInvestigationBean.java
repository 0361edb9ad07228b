/*
 * id is a boxed Long, so it can be null, and unboxing null throws NullPointerException.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 事案保存后的 id
 */
public class SiteInvestigationBean extends BaseBean {
    private Long id;

    public Long getId() {
        return id;
    }
}
