package com.syredor.android.WisdomRoad.bean;

/** The unread counts of the legacy home menu (countEventNotice), numbers as text. */
public class HomeEventCountBean {
    /**
     * The counts are text, so parse them before comparing: as strings, "10" sorts before "9".
     */
    private String notify;
    private String weather;
    private String roadCongestion;
    private String outBurst;
    private String other;

    public String getNotify() {
        return notify;
    }

    public String getWeather() {
        return weather;
    }

    public String getRoadCongestion() {
        return roadCongestion;
    }

    public String getOutBurst() {
        return outBurst;
    }

    public String getOther() {
        return other;
    }
}
