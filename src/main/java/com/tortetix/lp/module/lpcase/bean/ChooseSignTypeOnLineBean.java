/*
 * Returns three text values for online signing: a contract id, an address for signing and an
 * address for viewing.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 线上签署：合同、签署与预览地址
 */
public class ChooseSignTypeOnLineBean extends BaseBean {
    private String contractId;
    private String signUrl;
    private String viewUrl;

    public String getContractId() {
        return contractId;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
