package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of earlyWarning/queryIsLegitimate: whether this device is the one bound to the account.
 */
public class GetDeviceIdStatusBean {
    private int code;
    private String msg;
    private boolean isLegitimate;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The doubled "Is" in the name comes from the field isLegitimate.
     */
    public boolean isIsLegitimate() {
        return isLegitimate;
    }
}
