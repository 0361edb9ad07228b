/*
 * Groups a mainId with one nested qzInstrumentEntity that holds URLs, an image, a number, a real
 * total and receipt details, all as strings with get/set pairs.
 */
package com.syredor.android.supervision.bean;

public class FeiyongBean {
    private String mainId;
    /**
     * Null until set; the getter returns the same entity instance, so edits made through it change
     * this bean.
     */
    private qzInstrumentEntity qzInstrumentEntity;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public FeiyongBean.qzInstrumentEntity getQzInstrumentEntity() {
        return qzInstrumentEntity;
    }

    public void setQzInstrumentEntity(FeiyongBean.qzInstrumentEntity qzInstrumentEntity) {
        this.qzInstrumentEntity = qzInstrumentEntity;
    }

    /**
     * The nested class name starts in lowercase and matches the field name; Java keeps type and
     * field names apart, so both resolve, and the getters here qualify the type as
     * FeiyongBean.qzInstrumentEntity.
     */
    public static class qzInstrumentEntity {

        private String instrumentUrl;
        private String instrumentImg;
        private String instrumentNumber;
        /**
         * realTotal is a String, so any sum or comparison needs parsing and must handle null or
         * non-numeric text.
         */
        private String realTotal;
        private String receipterName;
        private String receiptImgUrl;

        public String getRealTotal() {
            return realTotal;
        }

        public void setRealTotal(String realTotal) {
            this.realTotal = realTotal;
        }

        public String getReceipterName() {
            return receipterName;
        }

        public void setReceipterName(String receipterName) {
            this.receipterName = receipterName;
        }

        public String getReceiptImgUrl() {
            return receiptImgUrl;
        }

        public void setReceiptImgUrl(String receiptImgUrl) {
            this.receiptImgUrl = receiptImgUrl;
        }

        public String getInstrumentNumber() {
            return instrumentNumber;
        }

        public void setInstrumentNumber(String instrumentNumber) {
            this.instrumentNumber = instrumentNumber;
        }

        public String getInstrumentUrl() {
            return instrumentUrl;
        }

        public void setInstrumentUrl(String instrumentUrl) {
            this.instrumentUrl = instrumentUrl;
        }

        public String getInstrumentImg() {
            return instrumentImg;
        }

        public void setInstrumentImg(String instrumentImg) {
            this.instrumentImg = instrumentImg;
        }
    }
}
