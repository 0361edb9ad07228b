/*
 * Stores one instrument entry, a number and a URL tied to a main record id and an identity card
 * number. Values are set through the constructor and can be changed later by setters.
 */
package com.tortetix.lp.module.lpcase.bean;

public class InstrumentListBean {
    private String instrumentNumber;
    private String instrumentUrl;
    private long mainId;
    private String idCard;

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getInstrumentNumber() {
        return instrumentNumber;
    }

    public void setInstrumentNumber(String instrumentNumber) {
        this.instrumentNumber = instrumentNumber;
    }

    public String getInstrumentUrl() {
        return instrumentUrl;
    }

    public void setInstrumentUrl(String instrumentUrl) {
        this.instrumentUrl = instrumentUrl;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all four values in this order.
     */
    public InstrumentListBean(String instrumentNumber, String instrumentUrl,long mainId,String idCard) {
        this.instrumentNumber = instrumentNumber;
        this.instrumentUrl = instrumentUrl;
        this.mainId = mainId;
        this.idCard = idCard;
    }
}
