/*
 * Holds one loss-list line as public mutable fields: item text, spec, unit, a BigDecimal quantity
 * and unit price, a status code, a threshold flag with its limit, damage text and count, and a
 * price-mode flag. The no-arg constructor leaves every field null or 0, and the full constructor
 * sets all thirteen fields.
 */
package com.tortetix.lp.module.lpcase.bean;

import java.math.BigDecimal;

public class LossDetermineBean {

    public int lpId;//资源id
    public String name;//构件名称
    public String standard;//规格
    public String unit;//单位
    /**
     * num and money are BigDecimal while damageNum is an int, so quantities of the two kinds go
     * through different arithmetic.
     */
    public BigDecimal num;//数量
    public BigDecimal money;//单价
    public int status;//0-非损坏，1-损坏，2-灭失
    public String commit;//备注
    public int threshold;//是否存在阈值限制
    public int value;//阈值
    public String damage;//损坏描述
    public int damageNum;//损坏数量
    public int isZdyPrice;//0，非自定义价格；1，自定义价格

    /**
     * Leaves num and money null, so any arithmetic on them needs a null check first.
     */
    public LossDetermineBean(){

    }

    /**
     * The arguments are assigned to the fields in declaration order, and the BigDecimal values are
     * stored as given, keeping their scale.
     */
    public LossDetermineBean(int lpId, String name, String standard, String unit, BigDecimal num, BigDecimal money, int status
            , String commit, int threshold, int value, String damage, int damageNum,int isZdyPrice){
        this.lpId = lpId;
        this.name = name;
        this.standard = standard;
        this.unit = unit;
        this.num = num;
        this.money = money;
        this.status = status;
        this.commit = commit;
        this.threshold = threshold;
        this.value = value;
        this.damage = damage;
        this.damageNum = damageNum;
        this.isZdyPrice = isZdyPrice;
    }
}
