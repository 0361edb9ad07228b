package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of qljtApp/client/wheelPath: one patrol (around) with its track ("lat,lng;lat,lng..."),
 * length (m), duration and average speed, as the patrol service saved them at endAround.
 */
public class AroundRecord {
    private String userName;
    private String startTime;
    private String endTime;
    private String address;
    private String endAddress;
    /**
     * For example, two points look like "30.1,120.2;30.2,120.3": pairs are split by ';' and
     * latitude comes first in each pair.
     */
    private String keyLine;
    /**
     * Distance, duration and speed are text as received, so parse them before doing arithmetic.
     */
    private String keyDistance;
    private String keyDuration;
    private String keySpeed;

    public String getUserName() {
        return userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getKeyLine() {
        return keyLine;
    }

    public String getKeyDistance() {
        return keyDistance;
    }

    public String getKeyDuration() {
        return keyDuration;
    }

    public String getKeySpeed() {
        return keySpeed;
    }
}
