/*
 * Holds one party's share of a loss as public fields: idCard, name, a numeric ratio with a
 * separate text form, two double amounts and a status code. ratio, money and total start at 0, so
 * a bean built with the no-arg constructor has zero amounts.
 */
package com.tortetix.lp.module.lpcase.bean;

public class PartyLossInfoBean {
    public String idCard;//id
    public String name;
    public double ratio = 0;//百分比
    public String ratioStr;
    public double money = 0;//钱
    public double total = 0;//金额
    public int status;//0-激活，1-锁定
    public PartyLossInfoBean(){

    }

    /**
     * ratio and ratioStr are stored independently, and nothing keeps the text in step with the
     * number.
     */
    public PartyLossInfoBean(String idCard,String name,double ratio,String ratioStr,double money,double total,int status){
        this.idCard = idCard;
        this.name = name;
        this.ratio = ratio;
        this.ratioStr = ratioStr;
        this.money = money;
        this.total = total;
        this.status = status;
    }
}
