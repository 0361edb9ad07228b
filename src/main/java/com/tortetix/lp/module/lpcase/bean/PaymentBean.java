/*
 * Holds name, status and total, all kept as text.
 */
package com.tortetix.lp.module.lpcase.bean;

public class PaymentBean {

    public String name;
    public String status;
    public String total;

    public PaymentBean(){
    }

    /**
     * Sets only name, leaving status and total null.
     */
    public PaymentBean(String name){
        this.name = name;
    }

}
