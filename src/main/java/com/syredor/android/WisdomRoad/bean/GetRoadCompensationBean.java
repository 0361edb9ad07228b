package com.syredor.android.WisdomRoad.bean;

/** Whether the user's company takes part in road compensation (isRoadCompensation). */
public class GetRoadCompensationBean {
    /**
     * The outer code is text while data.code is an int, so compare each against a value of its own
     * type.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
