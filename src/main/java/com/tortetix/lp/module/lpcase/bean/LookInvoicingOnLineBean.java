/*
 * Carries one text address for previewing the online pledge; it is null when absent.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 计量线上承诺书预览地址
 */
public class LookInvoicingOnLineBean extends BaseBean {
    private String viewUrl;

    public String getViewUrl() {
        return viewUrl;
    }
}
