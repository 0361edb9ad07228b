package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of qljtApp identifyingMessage: the SMS code sent to the phone.
 */
public class IdentifyingBean {
    /**
     * The code is kept as text, so leading zeros survive, as in "0421".
     */
    private String identifying;

    public String getIdentifying() {
        return identifying;
    }
}
