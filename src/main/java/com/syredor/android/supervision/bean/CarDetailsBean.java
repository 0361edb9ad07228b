package com.syredor.android.supervision.bean;

/**
 * Answer of qzCarInfoDetail: one vehicle record, in the form the details screen edits and saves.
 */
public class CarDetailsBean {
    private int code;
    private String msg;
    /**
     * Parsed straight into CarSaveBean, so the record can be edited and sent back as the same
     * object.
     */
    private CarSaveBean qzCarInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CarSaveBean getQzCarInfo() {
        return qzCarInfo;
    }
}
