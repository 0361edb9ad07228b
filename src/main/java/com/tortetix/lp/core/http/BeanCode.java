/*
 * Associates each response type with a fixed integer code from 10001 to 10008, read through the
 * public value field.
 */
package com.tortetix.lp.core.http;

public enum BeanCode {

    USER_TOKEN(10001),
    CREATE_EVENT(10002),
    USER_INFO(10003),
    ROAD_LIST(10004),
    ROAD_DIRECTION(10005),
    CREATE_LOSS(10006),
    ROAD_PAY_DETAIL_LIST(10007),
    LOSS_DETERMINATION_CASE_INFO(10008);

    public int value;

    BeanCode(int value) {
        this.value = value;
    }
}
