/*
 * Request body naming the approver chosen when submitting for approval. id is a boxed Long, so it
 * can stay null, while audit is an int that defaults to 0.
 */
package com.tortetix.lp.module.lpcase.bean.params;

/**
 * 提交审批：选择的审批人
 */
public class ChooseCheckUserParams {
    private Long id;
    private String auditPerson;
    private int audit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }
}
