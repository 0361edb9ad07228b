/*
 * Holds six public identity card text fields with no accessors or checks.
 */
package com.tortetix.lp.module.lpcase.bean;

public class IdCardBean {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNumber;
}
