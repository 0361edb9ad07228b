package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of earlyWarning/videoStreamingApp: code "200" with the stream address in message.
 */
public class OpenCameraBean {
    /**
     * The code is text, so compare it with the string "200", not the number.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
