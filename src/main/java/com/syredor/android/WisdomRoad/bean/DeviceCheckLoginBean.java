package com.syredor.android.WisdomRoad.bean;

/** The client token of the device platform: the answer of /auth/client/token, as TrafficAuthBean. */
public class DeviceCheckLoginBean extends TrafficAuthBean {
}
