package com.syredor.android.WisdomRoad.utils;

/**
 * EventBus message between the supervision screens: a code naming what happened and a message,
 * usually a JSON object with the picked or saved values.
 */
public class EventBusMessage {
    /**
     * EventBus delivers every EventBusMessage to all of its subscribers, so each subscriber must
     * filter by comparing the code with these constants using equals.
     */
    public static final String CLEANCAR = "CLEANCAR";//选择了作业车辆
    public static final String CARLIST = "CARLIST";//车辆档案已变更
    public static final String SPOTOPERATION = "SPOTOPERATION";//选择了外协单位
    public static final String SQRG = "SQRG";//选择了机构
    public static final String CALLBACK = "CALLBACK";//添加回访记录
    public static final String QZEVENTCALLBACKSAVE = "QZEVENTCALLBACKSAVE";//回访记录已保存
    public static final String CLEANEVENT = "CLEANEVENT";//选择了事件
    public static final String CLEANSUPERVISIONDETAILFRAGMENT = "CLEANSUPERVISIONDETAILFRAGMENT";//事案详情需刷新
    public static final String CLEANEVENTSERVICECOMPANYDETAIL = "CLEANEVENTSERVICECOMPANYDETAIL";//服务网点详情需刷新
    public static final String CLEANSUPERVISIONLIST = "CLEANSUPERVISIONLIST";//事案列表需刷新

    private final String code;
    private final String message;

    /**
     * Neither value is checked: code or message may be null, and the message may be plain text as
     * well as JSON.
     */
    public EventBusMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
