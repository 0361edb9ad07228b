/*
 * Data holder for one accident event and the evidence records filed against it. The outer class
 * carries the event's location, time, supervisor and title, plus a list of observable
 * SpotOperationBean records. The nested QzEventProtocolListDTO and its QzImgListDTO describe the
 * same record in plain, non-observable form. SpotOperationBean reuses QzImgListDTO for its image
 * and video lists. Accessors only store and return values, and the two toString methods print
 * selected fields.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Every String field and the record list read null until set. No field is validated.
 */
public class SpotOperationSBean {


    /**
     * brainId : 主脑唯一编号
     * incidentTime : 事故时间
     * locationRoadCode : 高速编号
     * direction : 方向
     * locationDirCode : 桩号
     * supervisor : 监管人
     * supervisorContactPhone : 联系电话
     * qzEventProtocolList : []
     */

    private String brainId;
    private String incidentTime;
    private String locationRoadCode;
    private String direction;
    private String locationDirCode;
    /**
     * The supervisor name and contact phone are separate Strings, and neither is checked for
     * format.
     */
    private String supervisor;
    private String supervisorContactPhone;
    private String locationRoadName;
    private String brainEventTitle;
    /**
     * Holds the observable SpotOperationBean records, not the nested QzEventProtocolListDTO, so
     * binding code can use the list elements directly. The list is null until it is set.
     */
    private List<SpotOperationBean> qzEventProtocolList;

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSupervisorContactPhone() {
        return supervisorContactPhone;
    }

    public void setSupervisorContactPhone(String supervisorContactPhone) {
        this.supervisorContactPhone = supervisorContactPhone;
    }

    public String getBrainEventTitle() {
        return brainEventTitle;
    }

    public void setBrainEventTitle(String brainEventTitle) {
        this.brainEventTitle = brainEventTitle;
    }

    public String getLocationRoadName() {
        return locationRoadName;
    }

    public void setLocationRoadName(String locationRoadName) {
        this.locationRoadName = locationRoadName;
    }

    public String getBrainId() {
        return brainId;
    }

    public void setBrainId(String brainId) {
        this.brainId = brainId;
    }

    public String getIncidentTime() {
        return incidentTime;
    }

    public void setIncidentTime(String incidentTime) {
        this.incidentTime = incidentTime;
    }

    public String getLocationRoadCode() {
        return locationRoadCode;
    }

    public void setLocationRoadCode(String locationRoadCode) {
        this.locationRoadCode = locationRoadCode;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLocationDirCode() {
        return locationDirCode;
    }

    public void setLocationDirCode(String locationDirCode) {
        this.locationDirCode = locationDirCode;
    }

    public List<SpotOperationBean> getQzEventProtocolList() {
        return qzEventProtocolList;
    }

    public void setQzEventProtocolList(List<SpotOperationBean> qzEventProtocolList) {
        this.qzEventProtocolList = qzEventProtocolList;
    }

    /**
     * Prints only brainId, incidentTime, locationRoadCode, direction, locationDirCode and the
     * record list. Supervisor, phone, road name and event title are left out. The list is printed
     * through each element's own toString.
     */
    @Override
    public String toString() {
        return "SpotOperationSBean{" +
                "brainId='" + brainId + '\'' +
                ", incidentTime='" + incidentTime + '\'' +
                ", locationRoadCode='" + locationRoadCode + '\'' +
                ", direction='" + direction + '\'' +
                ", locationDirCode='" + locationDirCode + '\'' +
                ", qzEventProtocolList=" + qzEventProtocolList +
                '}';
    }

    /**
     * Plain variant of an evidence record, with no binding notifications.
     */
    public static class QzEventProtocolListDTO {
        /**
         * serviceCompanyId : 清运企业id
         * protocolNo : 质证协议
         * protocolTotal : 质证金额
         * qzType : 拖车类型 1 为勘查事故现场质证 2 为清理事故现场质证
         * status : 质证状态
         * qzImgList : [{"imageUrl":"图片地址","imageName":"图片名称","type":"质证图片1 清理图片2"}]
         */

        private String serviceCompanyId;
        private String protocolNo;
        /**
         * protocolTotal is an int here, while SpotOperationBean keeps it as a String. Moving a
         * value between the two needs parsing, and any fraction is lost on the int side.
         */
        private int protocolTotal;
        private int qzType;
        /**
         * Status is an int here but a String in SpotOperationBean, and it reads 0 when absent.
         */
        private int status;
        private List<QzImgListDTO> qzImgList;
        private List<QzImgListDTO> qzVideoList;

        public String getServiceCompanyId() {
            return serviceCompanyId;
        }

        public List<QzImgListDTO> getQzVideoList() {
            return qzVideoList;
        }

        public void setQzVideoList(List<QzImgListDTO> qzVideoList) {
            this.qzVideoList = qzVideoList;
        }

        public void setServiceCompanyId(String serviceCompanyId) {
            this.serviceCompanyId = serviceCompanyId;
        }

        public String getProtocolNo() {
            return protocolNo;
        }

        public void setProtocolNo(String protocolNo) {
            this.protocolNo = protocolNo;
        }

        public int getProtocolTotal() {
            return protocolTotal;
        }

        public void setProtocolTotal(int protocolTotal) {
            this.protocolTotal = protocolTotal;
        }

        public int getQzType() {
            return qzType;
        }

        public void setQzType(int qzType) {
            this.qzType = qzType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<QzImgListDTO> getQzImgList() {
            return qzImgList;
        }

        public void setQzImgList(List<QzImgListDTO> qzImgList) {
            this.qzImgList = qzImgList;
        }

        /**
         * The printed form leaves out qzVideoList, so the log output shows images but not videos.
         */
        @Override
        public String toString() {
            return "QzEventProtocolListDTO{" +
                    "serviceCompanyId='" + serviceCompanyId + '\'' +
                    ", protocolNo='" + protocolNo + '\'' +
                    ", protocolTotal=" + protocolTotal +
                    ", qzType=" + qzType +
                    ", status=" + status +
                    ", qzImgList=" + qzImgList +
                    '}';
        }

        /**
         * One media entry. Because SpotOperationBean uses this type for both its image and video
         * lists, a video entry carries the same url, name and type fields as an image entry.
         */
        public static class QzImgListDTO {
            /**
             * imageUrl : 图片地址
             * imageName : 图片名称
             * type : 质证图片1 清理图片2
             */

            private String imageUrl;
            private String imageName;
            /**
             * Per the field notes above, type distinguishes evidence images (1) from cleanup
             * images (2). As an int it reads 0 when absent, which matches neither.
             */
            private int type;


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
}
