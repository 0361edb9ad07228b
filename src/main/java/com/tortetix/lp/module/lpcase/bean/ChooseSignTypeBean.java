/*
 * Carries one signing record, reached through getLpSignEntity, and has no logic beyond getters and
 * setters. The record pairs numeric codes with display names: signType goes with signTypeName, and
 * allSigndStatus goes with allSigndStatusName. It also keeps four parallel groups of signature
 * data, for exploration, loss, inform and agreement signing. Each group holds a single image and
 * URL string, image and URL lists, a signer and a time. Nothing is validated or defaulted, so any
 * field may be null or zero when unset.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

import java.util.List;

public class ChooseSignTypeBean extends BaseBean {
    /**
     * Null until set; callers must check it before reading the nested fields, since nothing here
     * creates it.
     */
    private LpSignEntityDTO lpSignEntity;

    public LpSignEntityDTO getLpSignEntity() {
        return lpSignEntity;
    }

    public void setLpSignEntity(LpSignEntityDTO lpSignEntity) {
        this.lpSignEntity = lpSignEntity;
    }

    /**
     * Static nested, so it can be built without an outer instance; each field has a matching
     * getter and setter that store or return the value directly.
     */
    public static class LpSignEntityDTO {
        /**
         * This is an int while mainId is a long, so the two identifiers have different ranges and
         * cannot be exchanged without a cast.
         */
        private int id;
        private long mainId;
        private String idCard;
        private String name;
        /**
         * Numeric status code; allSigndStatusName holds its display text and is set separately, so
         * the two can disagree if only one is updated.
         */
        private int allSigndStatus;
        /**
         * Numeric code paired with signTypeName; this class holds no mapping between them.
         */
        private int signType;
        private String signTypeName;
        private String allSigndStatusName;
        /**
         * This count is stored on its own, and nothing here keeps it in step with the sizes of the
         * signature lists.
         */
        private int allSigndNum;
        /**
         * Single-value form of the exploration signature; the list fields below hold the same kind
         * of data as several entries, and nothing here keeps the two forms consistent.
         */
        private String explorationSignImg;
        private String explorationSignUrl;
        /**
         * 现场勘验签字imgList
         */
        private List<String> explorationSignImgList;
        /**
         * Parallel to explorationSignImgList by name only; no code here ties an index in one list
         * to the same index in the other.
         */
        private List<String> explorationSignUrlList;
        /**
         * Declared as Object, so readers must check the runtime type and cast before use; the same
         * holds for the other signer fields and for contractId.
         */
        private Object explorationSignUser;
        /**
         * The time is kept as text and is not parsed, so callers must parse it before comparing or
         * sorting.
         */
        private String explorationSignTime;
        /**
         * Loss signing group; same six-field layout as the exploration group above.
         */
        private String lossSignImg;
        private String lossSignUrl;
        private List<String> lossSignImgList;
        private List<String> lossSignUrlList;
        private Object lossSignUser;
        private String lossSignTime;
        /**
         * Inform signing group, with the same layout.
         */
        private String informSignImg;
        private String informSignUrl;
        private List<String> informSignImgList;
        private List<String> informSignUrlList;
        private Object informSignUser;
        private String informSignTime;
        /**
         * Agreement signing group, with the same layout.
         */
        private String agreementSignImg;
        private String agreementSignUrl;
        private List<String> agreementSignImgList;
        private List<String> agreementSignUrlList;
        private Object agreementSignUser;
        private String agreementSignTime;
        private Object contractId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getMainId() {
            return mainId;
        }

        public void setMainId(long mainId) {
            this.mainId = mainId;
        }

        public String getIdCard() {
            return idCard;
        }

        /**
         * Stores the string as given; no format or length check is applied to the identity card
         * number.
         */
        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAllSigndStatus() {
            return allSigndStatus;
        }

        public void setAllSigndStatus(int allSigndStatus) {
            this.allSigndStatus = allSigndStatus;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        /**
         * Returns the stored name; it is not looked up from signType.
         */
        public String getSignTypeName() {
            return signTypeName;
        }

        public void setSignTypeName(String signTypeName) {
            this.signTypeName = signTypeName;
        }

        /**
         * Returns the stored display text only; it is not derived from allSigndStatus.
         */
        public String getAllSigndStatusName() {
            return allSigndStatusName;
        }

        public void setAllSigndStatusName(String allSigndStatusName) {
            this.allSigndStatusName = allSigndStatusName;
        }

        public int getAllSigndNum() {
            return allSigndNum;
        }

        public void setAllSigndNum(int allSigndNum) {
            this.allSigndNum = allSigndNum;
        }

        public String getExplorationSignImg() {
            return explorationSignImg;
        }

        public void setExplorationSignImg(String explorationSignImg) {
            this.explorationSignImg = explorationSignImg;
        }

        public String getExplorationSignUrl() {
            return explorationSignUrl;
        }

        public void setExplorationSignUrl(String explorationSignUrl) {
            this.explorationSignUrl = explorationSignUrl;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through the result
         * are visible in this bean.
         */
        public List<String> getExplorationSignImgList() {
            return explorationSignImgList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through this bean.
         */
        public void setExplorationSignImgList(List<String> explorationSignImgList) {
            this.explorationSignImgList = explorationSignImgList;
        }

        public List<String> getExplorationSignUrlList() {
            return explorationSignUrlList;
        }

        public void setExplorationSignUrlList(List<String> explorationSignUrlList) {
            this.explorationSignUrlList = explorationSignUrlList;
        }

        /**
         * Returns whatever object was stored, possibly null.
         */
        public Object getExplorationSignUser() {
            return explorationSignUser;
        }

        public void setExplorationSignUser(Object explorationSignUser) {
            this.explorationSignUser = explorationSignUser;
        }

        public String getExplorationSignTime() {
            return explorationSignTime;
        }

        public void setExplorationSignTime(String explorationSignTime) {
            this.explorationSignTime = explorationSignTime;
        }

        public String getLossSignImg() {
            return lossSignImg;
        }

        public void setLossSignImg(String lossSignImg) {
            this.lossSignImg = lossSignImg;
        }

        public String getLossSignUrl() {
            return lossSignUrl;
        }

        public void setLossSignUrl(String lossSignUrl) {
            this.lossSignUrl = lossSignUrl;
        }

        /**
         * Shares its list the same way as getExplorationSignImgList; every list getter here
         * behaves like this.
         */
        public List<String> getLossSignImgList() {
            return lossSignImgList;
        }

        public void setLossSignImgList(List<String> lossSignImgList) {
            this.lossSignImgList = lossSignImgList;
        }

        public List<String> getLossSignUrlList() {
            return lossSignUrlList;
        }

        public void setLossSignUrlList(List<String> lossSignUrlList) {
            this.lossSignUrlList = lossSignUrlList;
        }

        public Object getLossSignUser() {
            return lossSignUser;
        }

        public void setLossSignUser(Object lossSignUser) {
            this.lossSignUser = lossSignUser;
        }

        public String getLossSignTime() {
            return lossSignTime;
        }

        public void setLossSignTime(String lossSignTime) {
            this.lossSignTime = lossSignTime;
        }

        public String getInformSignImg() {
            return informSignImg;
        }

        public void setInformSignImg(String informSignImg) {
            this.informSignImg = informSignImg;
        }

        public String getInformSignUrl() {
            return informSignUrl;
        }

        public void setInformSignUrl(String informSignUrl) {
            this.informSignUrl = informSignUrl;
        }

        public List<String> getInformSignImgList() {
            return informSignImgList;
        }

        public void setInformSignImgList(List<String> informSignImgList) {
            this.informSignImgList = informSignImgList;
        }

        public List<String> getInformSignUrlList() {
            return informSignUrlList;
        }

        public void setInformSignUrlList(List<String> informSignUrlList) {
            this.informSignUrlList = informSignUrlList;
        }

        public Object getInformSignUser() {
            return informSignUser;
        }

        public void setInformSignUser(Object informSignUser) {
            this.informSignUser = informSignUser;
        }

        public String getInformSignTime() {
            return informSignTime;
        }

        public void setInformSignTime(String informSignTime) {
            this.informSignTime = informSignTime;
        }

        public String getAgreementSignImg() {
            return agreementSignImg;
        }

        public void setAgreementSignImg(String agreementSignImg) {
            this.agreementSignImg = agreementSignImg;
        }

        public String getAgreementSignUrl() {
            return agreementSignUrl;
        }

        public void setAgreementSignUrl(String agreementSignUrl) {
            this.agreementSignUrl = agreementSignUrl;
        }

        public List<String> getAgreementSignImgList() {
            return agreementSignImgList;
        }

        public void setAgreementSignImgList(List<String> agreementSignImgList) {
            this.agreementSignImgList = agreementSignImgList;
        }

        public List<String> getAgreementSignUrlList() {
            return agreementSignUrlList;
        }

        public void setAgreementSignUrlList(List<String> agreementSignUrlList) {
            this.agreementSignUrlList = agreementSignUrlList;
        }

        public Object getAgreementSignUser() {
            return agreementSignUser;
        }

        public void setAgreementSignUser(Object agreementSignUser) {
            this.agreementSignUser = agreementSignUser;
        }

        public String getAgreementSignTime() {
            return agreementSignTime;
        }

        public void setAgreementSignTime(String agreementSignTime) {
            this.agreementSignTime = agreementSignTime;
        }

        /**
         * Returns Object; callers must cast to whatever type was stored.
         */
        public Object getContractId() {
            return contractId;
        }

        public void setContractId(Object contractId) {
            this.contractId = contractId;
        }

    }
}
