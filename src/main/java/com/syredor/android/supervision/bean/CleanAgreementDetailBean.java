/*
 * Holds one service agreement as parsed, split into the agreement's own fields and a list of
 * attached files, each a display name and an address. code and msg sit beside the detail wrapper
 * and report the result. Only the charge section and the point have setters, so those two are the
 * only fields a caller can overwrite after parsing; the rest are read-only.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of qzServiceAgreementDetail: one service agreement and its attachments.
 */
public class CleanAgreementDetailBean {
    private int code;
    private String msg;
    private QzServiceAgreementDetailDTO qzServiceAgreementDetail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public QzServiceAgreementDetailDTO getQzServiceAgreementDetail() {
        return qzServiceAgreementDetail;
    }

    public static class QzServiceAgreementDetailDTO {
        /**
         * Neither part has an initialiser, so either can be null when the answer did not fill it;
         * check before reading fields or iterating the files.
         */
        private QzServiceAgreementDTO qzServiceAgreement;
        private List<QzAgreementFileListDTO> qzAgreementFileList;

        public QzServiceAgreementDTO getQzServiceAgreement() {
            return qzServiceAgreement;
        }

        public List<QzAgreementFileListDTO> getQzAgreementFileList() {
            return qzAgreementFileList;
        }

        public static class QzServiceAgreementDTO {
            private String id;
            private String name;
            private String cooperateOrganName;
            private String serviceOrganName;
            private String chargeMode;
            private String chargeSection;
            private String qzPoint;
            /**
             * Start and end times are kept as strings, so comparing or formatting them needs a
             * parse first.
             */
            private String startTime;
            private String endTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCooperateOrganName() {
                return cooperateOrganName;
            }

            public String getServiceOrganName() {
                return serviceOrganName;
            }

            public String getChargeMode() {
                return chargeMode;
            }

            public String getChargeSection() {
                return chargeSection;
            }

            /**
             * Lets a caller replace the section text after parsing; the charge mode beside it has
             * no setter and keeps the parsed value.
             */
            public void setChargeSection(String chargeSection) {
                this.chargeSection = chargeSection;
            }

            public String getQzPoint() {
                return qzPoint;
            }

            public void setQzPoint(String qzPoint) {
                this.qzPoint = qzPoint;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * An attachment has no type field, only a name and an address, so whoever opens it has to
         * decide how to show it.
         */
        public static class QzAgreementFileListDTO {
            private String imageName;
            private String imageUrl;

            public String getImageName() {
                return imageName;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
