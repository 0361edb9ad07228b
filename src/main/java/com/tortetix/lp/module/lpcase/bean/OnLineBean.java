/*
 * Carries a single public text field, title, and has no behaviour.
 */
package com.tortetix.lp.module.lpcase.bean;

public class OnLineBean {
    public String title;
}
