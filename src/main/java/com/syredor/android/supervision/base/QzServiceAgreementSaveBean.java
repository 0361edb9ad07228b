/*
 * Holds the form values for saving a service agreement: the two organisations, the agreement name,
 * start and end dates, charge settings and a list of attached files, all with plain get/set pairs.
 * It extends BaseObservable so data binding can observe it, and three fields carry @Bindable. No
 * setter here calls notifyPropertyChanged, so a bound view sees a new value only when its binding
 * is evaluated again for another reason.
 */
package com.syredor.android.supervision.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class QzServiceAgreementSaveBean extends BaseObservable {


    @Bindable
    private String cooperateOrganName;
    @Bindable
    private String cooperateOrganId;

    private String serviceOrganId;
    private String serviceOrganName;
    @Bindable
    private String agreementName;//协议名称
    /**
     * Dates are kept as raw strings; nothing here parses them or checks that startTime comes
     * before endTime.
     */
    private String startTime;//起始日期

    private String endTime;//结束日期
    
    private String chargeMode;//收费方式


    private String qzPoint;
    private String chargeSection;

    public String getChargeSection() {
        return chargeSection;
    }

    public void setChargeSection(String chargeSection) {
        this.chargeSection = chargeSection;
    }

    public String getQzPoint() {
        return qzPoint;
    }

    public void setQzPoint(String qzPoint) {
        this.qzPoint = qzPoint;
    }

    /**
     * Null until setQzAgreementFileList is called; the setter stores the caller's list reference
     * and the getter returns that same reference, so changes made through either side show in
     * both.
     */
    private List<QzAgreementFileListDTO> qzAgreementFileList;

    public String getCooperateOrganName() {
        return cooperateOrganName;
    }

    public void setCooperateOrganName(String cooperateOrganName) {
        this.cooperateOrganName = cooperateOrganName;
    }

    public String getCooperateOrganId() {
        return cooperateOrganId;
    }

    public void setCooperateOrganId(String cooperateOrganId) {
        this.cooperateOrganId = cooperateOrganId;
    }

    public String getServiceOrganId() {
        return serviceOrganId;
    }

    public void setServiceOrganId(String serviceOrganId) {
        this.serviceOrganId = serviceOrganId;
    }

    public String getServiceOrganName() {
        return serviceOrganName;
    }

    public void setServiceOrganName(String serviceOrganName) {
        this.serviceOrganName = serviceOrganName;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public List<QzAgreementFileListDTO> getQzAgreementFileList() {
        return qzAgreementFileList;
    }

    public void setQzAgreementFileList(List<QzAgreementFileListDTO> qzAgreementFileList) {
        this.qzAgreementFileList = qzAgreementFileList;
    }

    /**
     * Describes one attached file by its image URL and name plus two int codes, type and mType,
     * each defaulting to 0 and set independently of the other.
     */
    public static class QzAgreementFileListDTO {

        private String imageUrl;
        private String imageName;
        private int type;
        private int mType;

        public int getmType() {
            return mType;
        }

        public void setmType(int mType) {
            this.mType = mType;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
