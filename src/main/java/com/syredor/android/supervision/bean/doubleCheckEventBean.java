/*
 * Data holder for one event under review. It carries the event's identity, time and location,
 * image and video lists, and two nested entities: one for the vehicle and people involved, and one
 * itemizing cleanup costs. A separate nested image entry class with a String type and an isNew
 * marker is also defined here. No method derives or validates anything: accessors only store and
 * return values, and every object or list field reads null until set.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * The class name starts in lower case, so any reference to it must use exactly that spelling.
 */
public class doubleCheckEventBean {


    /**
     * mainId : 主键
     * brainEventTitle : 事件名称
     * incidentTime : 事故时间（格式yyyy-MM-dd HH:mm:ss）
     * locationRoadCode : 高速编号
     * locationDesc : 描述
     * direction : 方向
     * locationDirCode : 桩号
     * additionalInfo : 高速名称
     * qzImgList : [{"imageUrl":"","type":"图片类型 1质证图片（提交沽价单时用） 2业务图片"}]
     * qzAssociatedPersonEntity : {"carNumber":"车牌号码"，"carCode":"车辆code"}
     */

    private String mainId;
    private String brainEventTitle;
    /**
     * incidentTime is stored as a String. The format noted in the Javadoc is not enforced or
     * parsed here.
     */
    private String incidentTime;
    private String locationDesc;
    private String locationRoadCode;
    private String direction;
    private String locationDirCode;

    /**
     * Kept apart from incidentTime, with no ordering between the two checked.
     */
    private String protocolUpdateTime;
    private String additionalInfo;

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    /**
     * Videos use the same element type as images, taken from QueryEventBymainIdBean rather than
     * from this file's own QzImgListDTO.
     */
    public List<QueryEventBymainIdBean.QzEventDTO.QzImgList> getQzVideoList() {
        return qzVideoList;
    }

    public void setQzVideoList(List<QueryEventBymainIdBean.QzEventDTO.QzImgList> qzVideoList) {
        this.qzVideoList = qzVideoList;
    }

    public void setQzImgList(List<QueryEventBymainIdBean.QzEventDTO.QzImgList> qzImgList) {
        this.qzImgList = qzImgList;
    }

    /**
     * Declared after its accessors. With no initializer, field position has no effect, and the
     * list is null until set.
     */
    private List<QueryEventBymainIdBean.QzEventDTO.QzImgList> qzVideoList;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public List<QueryEventBymainIdBean.QzEventDTO.QzImgList> getQzImgList() {
        return qzImgList;
    }

    /**
     * Also null until setQzImgList runs, so iterating getQzImgList() needs a null check.
     */
    private List<QueryEventBymainIdBean.QzEventDTO.QzImgList> qzImgList;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getBrainEventTitle() {
        return brainEventTitle;
    }

    public void setBrainEventTitle(String brainEventTitle) {
        this.brainEventTitle = brainEventTitle;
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

    public String getProtocolUpdateTime() {
        return protocolUpdateTime;
    }

    public void setProtocolUpdateTime(String protocolUpdateTime) {
        this.protocolUpdateTime = protocolUpdateTime;
    }

    /**
     * Both nested entities are null until set, so reading
     * getQzAssociatedPersonEntity().getCarNumber() throws a NullPointerException on a record that
     * omitted the person block.
     */
    private QzAssociatedPersonEntityDTO qzAssociatedPersonEntity;
    private QzCostDetailInputEntityDTO qzCostDetailInputEntity;

    public QzAssociatedPersonEntityDTO getQzAssociatedPersonEntity() {
        return qzAssociatedPersonEntity;
    }

    public void setQzAssociatedPersonEntity(QzAssociatedPersonEntityDTO qzAssociatedPersonEntity) {
        this.qzAssociatedPersonEntity = qzAssociatedPersonEntity;
    }

    public QzCostDetailInputEntityDTO getQzCostDetailInputEntity() {
        return qzCostDetailInputEntity;
    }

    public void setQzCostDetailInputEntity(QzCostDetailInputEntityDTO qzCostDetailInputEntity) {
        this.qzCostDetailInputEntity = qzCostDetailInputEntity;
    }

    /**
     * Every fee is held as a String, and nothing here adds them up. For example, basePrice "100"
     * and dragPrice "50" leave totalPrice as whatever was set, not "150". Any arithmetic on these
     * values must parse them first and must handle null or empty values.
     */
    public static class QzCostDetailInputEntityDTO {
        private String basePrice;//清运基础费用
        /**
         * dragDistance sits among the fees but is a distance, so a total built by summing every
         * field here would wrongly count it.
         */
        private String dragDistance;//清运距离
        private String dragPrice;//拖车费用
        private String cranePrice;//吊车费用
        private String slingPrice;//吊索费用
        private String lighterPrice;//平板车费用
        private String truckTractorPrice;//两轴车费用
        private String cargoHandlingPrice;//货物搬运费
        private String manpowerPrice;//现场人力费用
        private String parkingGuardPrice;//停放费用
        private String cargoCarePrice;//货物看护费用
        private String tireChangePrice;//换胎费用
        private String releaseBrakePrice;//放闸费用
        /**
         * The free-text description is paired with otherPrice, but the two are set independently,
         * so either can be present without the other.
         */
        private String otherPriceDesc;//其他费用说明
        private String otherPrice;//其他费用
        /**
         * Stored as given, with no check that it equals the sum of the other fees.
         */
        private String totalPrice;//总费用

        public String getBasePrice() {
            return basePrice;
        }

        public void setBasePrice(String basePrice) {
            this.basePrice = basePrice;
        }

        public String getDragDistance() {
            return dragDistance;
        }

        public void setDragDistance(String dragDistance) {
            this.dragDistance = dragDistance;
        }

        public String getDragPrice() {
            return dragPrice;
        }

        public void setDragPrice(String dragPrice) {
            this.dragPrice = dragPrice;
        }

        public String getCranePrice() {
            return cranePrice;
        }

        public void setCranePrice(String cranePrice) {
            this.cranePrice = cranePrice;
        }

        public String getSlingPrice() {
            return slingPrice;
        }

        public void setSlingPrice(String slingPrice) {
            this.slingPrice = slingPrice;
        }

        public String getLighterPrice() {
            return lighterPrice;
        }

        public void setLighterPrice(String lighterPrice) {
            this.lighterPrice = lighterPrice;
        }

        public String getTruckTractorPrice() {
            return truckTractorPrice;
        }

        public void setTruckTractorPrice(String truckTractorPrice) {
            this.truckTractorPrice = truckTractorPrice;
        }

        public String getCargoHandlingPrice() {
            return cargoHandlingPrice;
        }

        public void setCargoHandlingPrice(String cargoHandlingPrice) {
            this.cargoHandlingPrice = cargoHandlingPrice;
        }

        public String getManpowerPrice() {
            return manpowerPrice;
        }

        public void setManpowerPrice(String manpowerPrice) {
            this.manpowerPrice = manpowerPrice;
        }

        public String getParkingGuardPrice() {
            return parkingGuardPrice;
        }

        public void setParkingGuardPrice(String parkingGuardPrice) {
            this.parkingGuardPrice = parkingGuardPrice;
        }

        public String getCargoCarePrice() {
            return cargoCarePrice;
        }

        public void setCargoCarePrice(String cargoCarePrice) {
            this.cargoCarePrice = cargoCarePrice;
        }

        public String getTireChangePrice() {
            return tireChangePrice;
        }

        public void setTireChangePrice(String tireChangePrice) {
            this.tireChangePrice = tireChangePrice;
        }

        public String getReleaseBrakePrice() {
            return releaseBrakePrice;
        }

        public void setReleaseBrakePrice(String releaseBrakePrice) {
            this.releaseBrakePrice = releaseBrakePrice;
        }

        public String getOtherPriceDesc() {
            return otherPriceDesc;
        }

        public void setOtherPriceDesc(String otherPriceDesc) {
            this.otherPriceDesc = otherPriceDesc;
        }

        public String getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(String otherPrice) {
            this.otherPrice = otherPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    /**
     * Vehicle and people involved in the event. All fields are independent, and none is checked
     * for format.
     */
    public static class QzAssociatedPersonEntityDTO {
        /**
         * carNumber : 车牌号码
         * carCode : 车辆code
         * name : 车主
         * phone : 电话
         * rescuer : 清理员
         * rescueCarNumber : 清理车辆号码
         * supervisePhone : 监管人联系方式
         */

        private String carNumber;
        /**
         * The vehicle code is an int, while the plate number is a String. It reads 0 if absent.
         */
        private int carCode;
        private String name;
        private String phone;
        private String rescuer;
        private String rescueCarNumber;
        /**
         * supervisePhone and supervisorContactPhone are two separate fields. Setting one leaves
         * the other unchanged, so callers must read the one the data actually filled.
         */
        private String supervisePhone;
        private String supervisorContactPhone;

        public String getSupervisorContactPhone() {
            return supervisorContactPhone;
        }

        public void setSupervisorContactPhone(String supervisorContactPhone) {
            this.supervisorContactPhone = supervisorContactPhone;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public int getCarCode() {
            return carCode;
        }

        public void setCarCode(int carCode) {
            this.carCode = carCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRescuer() {
            return rescuer;
        }

        public void setRescuer(String rescuer) {
            this.rescuer = rescuer;
        }

        public String getRescueCarNumber() {
            return rescueCarNumber;
        }

        public void setRescueCarNumber(String rescueCarNumber) {
            this.rescueCarNumber = rescueCarNumber;
        }

        public String getSupervisePhone() {
            return supervisePhone;
        }

        public void setSupervisePhone(String supervisePhone) {
            this.supervisePhone = supervisePhone;
        }
    }

    /**
     * Image entry with package-private fields, so other classes in this package can read or write
     * them directly, bypassing the accessors.
     */
    public static class QzImgListDTO {
        /**
         * imageUrl : imageUrl
         * type : 图片类型 1质证图片（提交沽价单时用） 2业务图片
         */
        int isNew = 0;
        String imageUrl;
        String imageName;
        /**
         * type is a String here but an int in SpotOperationSBean's image entry, so comparing them
         * needs a conversion, such as "1" against 1.
         */
        String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * isNew is explicitly initialized to 0, the same as an int's default. Only the setter
         * changes it, and no range is enforced.
         */
        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }
    }
}
