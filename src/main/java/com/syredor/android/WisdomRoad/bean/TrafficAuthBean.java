package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of /auth/client/token: the client token of the traffic-event interface.
 */
public class TrafficAuthBean {
    /**
     * code reads 0 when absent, so a missing code looks the same as 0.
     */
    private int code;
    private String access_token;

    public int getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }
}
