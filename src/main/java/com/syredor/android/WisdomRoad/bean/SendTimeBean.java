package com.syredor.android.WisdomRoad.bean;

/** The answer of eventRecodeTime: the id of the travel-time record. */
public class SendTimeBean {
    /**
     * The id stays text, exactly as the answer gives it.
     */
    private String id;

    public String getId() {
        return id;
    }
}
