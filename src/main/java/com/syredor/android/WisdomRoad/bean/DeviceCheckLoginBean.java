package com.syredor.android.WisdomRoad.bean;

/** The client token of the device platform. */
public class DeviceCheckLoginBean {
    private int code;
    private String access_token;

    public int getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }
}
