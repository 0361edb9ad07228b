/*
 * Request body for a loss-assessment review decision: the record id, the review result code and
 * the reviewer, all set through plain setters with no checks. id is a primitive long, so it is 0
 * while unset.
 */
package com.tortetix.lp.module.lpcase.bean.params;

/**
 * 定损审核：1 同意，2 驳回
 */
public class ChooseCheckParams {
    private long id;
    private int auditStatus;
    private String auditPerson;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }
}
