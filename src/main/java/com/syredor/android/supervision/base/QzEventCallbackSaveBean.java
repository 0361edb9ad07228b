/*
 * Collects one callback on a case for saving. The screen's binding fills in the client, the times,
 * the outcome and the text answers, and the caller adds the case id, the flags and the recordings
 * before the object is sent as the request body. The case id, outcome, both flags and the
 * recording list have setters only, so nothing here reads them back; their values matter only once
 * the body is serialised.
 */
package com.syredor.android.supervision.base;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * Body of qzEventCallbackSave, edited through data binding on the add-callback screen (the binding
 * observes it as a whole, so it is a BaseObservable without bindable properties).
 */
public class QzEventCallbackSaveBean extends BaseObservable {
    /**
     * Has no getter and no default, so it stays null unless the caller sets it before the body is
     * sent.
     */
    private String qzEventId;
    private String clientName;
    private String clientPhone;
    private String jobTime;
    private String callbackTime;
    /** 1 to 4, the radio button picked on screen */
    private int callbackInfo;
    private String callbackSuggestions;
    private String callbackImplement;
    /**
     * Both flags are ints that start at 0, so a body sent without calling their setters carries 0
     * for each.
     */
    private int isMoreCallbackInfo;
    private int isMoreCallback;
    private String remark;
    /**
     * Holds the list reference passed in, not a copy, so items the caller adds to that list later
     * also go into the body; null until set.
     */
    private List<QzCallbackAudioListDTO> qzCallbackAudioList;

    public void setQzEventId(String qzEventId) {
        this.qzEventId = qzEventId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getCallbackTime() {
        return callbackTime;
    }

    public void setCallbackTime(String callbackTime) {
        this.callbackTime = callbackTime;
    }

    /**
     * Stores the value without a range check; until this is called the field is 0, which lies
     * outside the 1 to 4 the screen offers.
     */
    public void setCallbackInfo(int callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public String getCallbackSuggestions() {
        return callbackSuggestions;
    }

    public void setCallbackSuggestions(String callbackSuggestions) {
        this.callbackSuggestions = callbackSuggestions;
    }

    public String getCallbackImplement() {
        return callbackImplement;
    }

    public void setCallbackImplement(String callbackImplement) {
        this.callbackImplement = callbackImplement;
    }

    public void setIsMoreCallbackInfo(int isMoreCallbackInfo) {
        this.isMoreCallbackInfo = isMoreCallbackInfo;
    }

    public void setIsMoreCallback(int isMoreCallback) {
        this.isMoreCallback = isMoreCallback;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setQzCallbackAudioList(List<QzCallbackAudioListDTO> qzCallbackAudioList) {
        this.qzCallbackAudioList = qzCallbackAudioList;
    }

    /**
     * An uploaded recording of the call (type 4).
     */
    public static class QzCallbackAudioListDTO {
        /**
         * Defaults to 0, so each recording item needs setType called before it is added to the
         * list.
         */
        private int type;
        private String imageUrl;
        private String imageName;

        public void setType(int type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }
    }
}
