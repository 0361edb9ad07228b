/*
 * Carries only the contract id, as text, returned once the online pledge is created.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 计量线上承诺书
 */
public class CreateInvoicingOnLineBean extends BaseBean {
    private String contractId;

    public String getContractId() {
        return contractId;
    }
}
