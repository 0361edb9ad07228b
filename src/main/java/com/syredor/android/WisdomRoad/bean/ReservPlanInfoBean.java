/*
 * Holds an emergency plan's steps as a list of wrappers, each carrying one text string.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** The steps of an emergency plan (queryPlanMessage). */
public class ReservPlanInfoBean {
    /**
     * Null until filled from outside, since nothing here sets it.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
