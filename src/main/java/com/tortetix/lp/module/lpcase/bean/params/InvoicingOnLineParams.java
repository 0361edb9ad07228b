/*
 * Holds the values for one request as plain mutable fields, each written and read through a
 * matching setter and getter with no checks or conversion.
 */
package com.tortetix.lp.module.lpcase.bean.params;

public class InvoicingOnLineParams {

    /**
     * Every field is a String except belong. The creation time in particular is raw text, so its
     * format is whatever the caller puts in.
     */
    private String instrumentCreateTime;
    private String idCard;
    private String name;
    private String instrumentCreateUserName;
    private String instrumentCreateUser;
    private String signType;
    /**
     * mainId is kept as a String here, while RoadPayBean and LossDeterminationParams hold mainId
     * as long or Long. Converting is up to the caller: Long.parseLong("42") gives 42, and
     * non-numeric text throws NumberFormatException.
     */
    private String mainId;
    /**
     * belong is a primitive int, so unlike the String fields it cannot be null, and an unset value
     * reads as 0.
     */
    private int belong;
    private String companyName;

    public String getInstrumentCreateTime() {
        return instrumentCreateTime;
    }

    public void setInstrumentCreateTime(String instrumentCreateTime) {
        this.instrumentCreateTime = instrumentCreateTime;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstrumentCreateUserName() {
        return instrumentCreateUserName;
    }

    public void setInstrumentCreateUserName(String instrumentCreateUserName) {
        this.instrumentCreateUserName = instrumentCreateUserName;
    }

    public String getInstrumentCreateUser() {
        return instrumentCreateUser;
    }

    public void setInstrumentCreateUser(String instrumentCreateUser) {
        this.instrumentCreateUser = instrumentCreateUser;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
