/*
 * Carries one case as loaded for the detail screens and edited in place there. The outer object
 * holds code, msg and qzEvent, and qzEvent groups the event, the people, the costs, the instrument
 * and two media lists. Each group is observable on its own, so a view can bind to a single part.
 * Bound setters store the value and then notify, while the other setters change only the field.
 * Several fields are public as well as having accessors, and writing them directly bypasses
 * notification.
 */
package com.syredor.android.supervision.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

/**
 * Answer of queryEventBymainId: one supervision case with its event, the people involved, the
 * cost breakdown, the instrument (invoice and receipt) and its photos and videos. The detail
 * fragments bind it two ways, so each part is observable; a setter of a bound property notifies
 * with its BR id (literal, as in CarSaveBean).
 */
public class QueryEventBymainIdBean extends BaseObservable {
    /**
     * code and msg have setters here, so a copy of the answer can be assembled in code as well as
     * parsed.
     */
    private int code;
    private String msg;
    /**
     * Public, so it can be read or replaced without the accessors; setQzEvent does not notify, so
     * swapping it does not refresh views bound to the old value.
     */
    public QzEventDTO qzEvent;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public QzEventDTO getQzEvent() {
        return qzEvent;
    }

    public void setQzEvent(QzEventDTO qzEvent) {
        this.qzEvent = qzEvent;
    }

    /**
     * Serves only as a container: none of its setters notifies, so replacing a whole part, such as
     * the event or the costs, leaves views bound to the old part showing old values until they are
     * rebound.
     */
    public static class QzEventDTO extends BaseObservable {
        public QzEventEntityDTO qzEventEntity;
        public QzAssociatedPersonEntityDTO qzAssociatedPersonEntity;
        /**
         * The cost group is private, while the event, person and instrument groups are public; it
         * is reached only through its accessors.
         */
        private QzCostDetailInputEntityDTO qzCostDetailInputEntity;
        public QzInstrumentEntityDTO qzInstrumentEntity;
        /**
         * Images and videos share the QzImgList type and are told apart only by which list holds
         * them; neither list has an initialiser, so either can be null.
         */
        private List<QzImgList> qzImgEntityList;
        private List<QzImgList> qzVideoEntityList;

        public QzEventEntityDTO getQzEventEntity() {
            return qzEventEntity;
        }

        public void setQzEventEntity(QzEventEntityDTO qzEventEntity) {
            this.qzEventEntity = qzEventEntity;
        }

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

        public QzInstrumentEntityDTO getQzInstrumentEntity() {
            return qzInstrumentEntity;
        }

        public void setQzInstrumentEntity(QzInstrumentEntityDTO qzInstrumentEntity) {
            this.qzInstrumentEntity = qzInstrumentEntity;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * case's images directly.
         */
        public List<QzImgList> getQzImgEntityList() {
            return qzImgEntityList;
        }

        public void setQzImgEntityList(List<QzImgList> qzImgEntityList) {
            this.qzImgEntityList = qzImgEntityList;
        }

        public List<QzImgList> getQzVideoEntityList() {
            return qzVideoEntityList;
        }

        public void setQzVideoEntityList(List<QzImgList> qzVideoEntityList) {
            this.qzVideoEntityList = qzVideoEntityList;
        }

        /**
         * 事件：status 0 编辑 1 提交 2 复核通过 3 复核不通过；qzType 0/1 质证类型
         */
        public static class QzEventEntityDTO extends BaseObservable {
            private long id;
            private String brainId;
            private String brainEventTitle;
            private int qzType;
            /**
             * Public and plain: writing the field directly and calling setStatus have the same
             * effect, because neither notifies and getStatus is not bindable.
             */
            public int status;
            private String protocolNo;
            private String protocolTotal;
            private String protocolUpdateTime;
            private String incidentTime;
            private String locationRoadCode;
            private String locationRoadName;
            private String direction;
            private String locationDirCode;
            private String locationDesc;
            private String additionalInfo;
            private String endTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBrainId() {
                return brainId;
            }

            public void setBrainId(String brainId) {
                this.brainId = brainId;
            }

            @Bindable
            public String getBrainEventTitle() {
                return brainEventTitle;
            }

            /**
             * Stores the title first and notifies second; a listener reads the getter as soon as
             * it is told, so notifying before the assignment would make it show the old title.
             */
            public void setBrainEventTitle(String brainEventTitle) {
                this.brainEventTitle = brainEventTitle;
                notifyPropertyChanged(7);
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

            @Bindable
            public String getProtocolNo() {
                return protocolNo;
            }

            /**
             * Number and total notify, but setProtocolUpdateTime does not, so a change to the
             * update time appears only after the view is rebound.
             */
            public void setProtocolNo(String protocolNo) {
                this.protocolNo = protocolNo;
                notifyPropertyChanged(88);
            }

            @Bindable
            public String getProtocolTotal() {
                return protocolTotal;
            }

            public void setProtocolTotal(String protocolTotal) {
                this.protocolTotal = protocolTotal;
                notifyPropertyChanged(17);
            }

            public String getProtocolUpdateTime() {
                return protocolUpdateTime;
            }

            public void setProtocolUpdateTime(String protocolUpdateTime) {
                this.protocolUpdateTime = protocolUpdateTime;
            }

            @Bindable
            public String getIncidentTime() {
                return incidentTime;
            }

            /**
             * The incident time stays as the server's text; nothing here converts it, so a picker
             * writing it must use the same format the answer carries.
             */
            public void setIncidentTime(String incidentTime) {
                this.incidentTime = incidentTime;
                notifyPropertyChanged(16);
            }

            public String getLocationRoadCode() {
                return locationRoadCode;
            }

            /**
             * The road code changes silently while setLocationRoadName notifies; neither setter
             * touches the other field, so code that changes the road must set both to keep them
             * matched.
             */
            public void setLocationRoadCode(String locationRoadCode) {
                this.locationRoadCode = locationRoadCode;
            }

            @Bindable
            public String getLocationRoadName() {
                return locationRoadName;
            }

            public void setLocationRoadName(String locationRoadName) {
                this.locationRoadName = locationRoadName;
                notifyPropertyChanged(48);
            }

            @Bindable
            public String getDirection() {
                return direction;
            }

            /**
             * Direction and direction code notify with different ids, so each refreshes only its
             * own view; setting one leaves the other unchanged, and this class does not keep them
             * consistent.
             */
            public void setDirection(String direction) {
                this.direction = direction;
                notifyPropertyChanged(91);
            }

            @Bindable
            public String getLocationDirCode() {
                return locationDirCode;
            }

            public void setLocationDirCode(String locationDirCode) {
                this.locationDirCode = locationDirCode;
                notifyPropertyChanged(29);
            }

            @Bindable
            public String getLocationDesc() {
                return locationDesc;
            }

            public void setLocationDesc(String locationDesc) {
                this.locationDesc = locationDesc;
                notifyPropertyChanged(64);
            }

            @Bindable
            public String getAdditionalInfo() {
                return additionalInfo;
            }

            /**
             * The last bound event property; the endTime that follows is plain like the id and
             * type fields.
             */
            public void setAdditionalInfo(String additionalInfo) {
                this.additionalInfo = additionalInfo;
                notifyPropertyChanged(63);
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

        }

        /**
         * 司乘、作业与监管人员；字段名与 doubleCheckEventBean.QzAssociatedPersonEntityDTO 一致（Gson 复制）
         */
        public static class QzAssociatedPersonEntityDTO extends BaseObservable {
            private String carNumber;
            private int carCode;
            private String carCodeStr;
            /**
             * name, phone and rescueCarNumber are public; assigning them directly skips
             * notifyPropertyChanged, so when a view is bound, name and phone should go through
             * their setters.
             */
            public String name;
            public String phone;
            private String rescueUnit;
            private String rescuer;
            public String rescueCarNumber;
            private String supervisePhone;
            private String supervisor;
            private String supervisorContactPhone;

            public String getCarNumber() {
                return carNumber;
            }

            public void setCarNumber(String carNumber) {
                this.carNumber = carNumber;
            }

            public int getCarCode() {
                return carCode;
            }

            /**
             * Sets only the numeric code; carCodeStr keeps its old text, so a caller that changes
             * the type must set both.
             */
            public void setCarCode(int carCode) {
                this.carCode = carCode;
            }

            public String getCarCodeStr() {
                return carCodeStr;
            }

            public void setCarCodeStr(String carCodeStr) {
                this.carCodeStr = carCodeStr;
            }

            @Bindable
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
                notifyPropertyChanged(73);
            }

            @Bindable
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
                notifyPropertyChanged(25);
            }

            @Bindable
            public String getRescueUnit() {
                return rescueUnit;
            }

            public void setRescueUnit(String rescueUnit) {
                this.rescueUnit = rescueUnit;
                notifyPropertyChanged(103);
            }

            @Bindable
            public String getRescuer() {
                return rescuer;
            }

            public void setRescuer(String rescuer) {
                this.rescuer = rescuer;
                notifyPropertyChanged(45);
            }

            public String getRescueCarNumber() {
                return rescueCarNumber;
            }

            /**
             * Plain, unlike the rescue unit and rescuer around it, so a bound view shows a new
             * value only after a rebind.
             */
            public void setRescueCarNumber(String rescueCarNumber) {
                this.rescueCarNumber = rescueCarNumber;
            }

            @Bindable
            public String getSupervisePhone() {
                return supervisePhone;
            }

            /**
             * supervisePhone and supervisorContactPhone are separate properties with separate ids;
             * setting one never touches the other.
             */
            public void setSupervisePhone(String supervisePhone) {
                this.supervisePhone = supervisePhone;
                notifyPropertyChanged(46);
            }

            @Bindable
            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
                notifyPropertyChanged(76);
            }

            @Bindable
            public String getSupervisorContactPhone() {
                return supervisorContactPhone;
            }

            public void setSupervisorContactPhone(String supervisorContactPhone) {
                this.supervisorContactPhone = supervisorContactPhone;
                notifyPropertyChanged(109);
            }

        }

        /**
         * 费用明细，金额均为文本；字段名与 doubleCheckEventBean.QzCostDetailInputEntityDTO 一致
         */
        public static class QzCostDetailInputEntityDTO extends BaseObservable {
            /**
             * Every amount is a string, so totalPrice is not derived here: a caller that wants a
             * sum must parse the parts, for example "100" and "50", add them to get 150, and write
             * "150" with setTotalPrice. Double.parseDouble throws on an empty or null part, so
             * check each part first.
             */
            private String basePrice;
            /**
             * A distance held as text like the prices; dragPrice is its own field and nothing here
             * derives it from the distance.
             */
            private String dragDistance;
            private String dragPrice;
            private String cranePrice;
            private String slingPrice;
            private String lighterPrice;
            private String truckTractorPrice;
            private String cargoHandlingPrice;
            private String manpowerPrice;
            private String parkingGuardPrice;
            private String cargoCarePrice;
            private String tireChangePrice;
            private String releaseBrakePrice;
            /**
             * otherPriceDesc describes the extra charge whose amount is in otherPrice; the two are
             * set separately and nothing ties them together.
             */
            private String otherPriceDesc;
            private String otherPrice;
            private String totalPrice;

            @Bindable
            public String getBasePrice() {
                return basePrice;
            }

            /**
             * Each setter in this group stores its own value and then notifies its own id; none of
             * them touches another field, and the total is no exception.
             */
            public void setBasePrice(String basePrice) {
                this.basePrice = basePrice;
                notifyPropertyChanged(18);
            }

            @Bindable
            public String getDragDistance() {
                return dragDistance;
            }

            public void setDragDistance(String dragDistance) {
                this.dragDistance = dragDistance;
                notifyPropertyChanged(101);
            }

            @Bindable
            public String getDragPrice() {
                return dragPrice;
            }

            public void setDragPrice(String dragPrice) {
                this.dragPrice = dragPrice;
                notifyPropertyChanged(94);
            }

            @Bindable
            public String getCranePrice() {
                return cranePrice;
            }

            public void setCranePrice(String cranePrice) {
                this.cranePrice = cranePrice;
                notifyPropertyChanged(87);
            }

            @Bindable
            public String getSlingPrice() {
                return slingPrice;
            }

            public void setSlingPrice(String slingPrice) {
                this.slingPrice = slingPrice;
                notifyPropertyChanged(49);
            }

            @Bindable
            public String getLighterPrice() {
                return lighterPrice;
            }

            public void setLighterPrice(String lighterPrice) {
                this.lighterPrice = lighterPrice;
                notifyPropertyChanged(90);
            }

            @Bindable
            public String getTruckTractorPrice() {
                return truckTractorPrice;
            }

            public void setTruckTractorPrice(String truckTractorPrice) {
                this.truckTractorPrice = truckTractorPrice;
                notifyPropertyChanged(55);
            }

            @Bindable
            public String getCargoHandlingPrice() {
                return cargoHandlingPrice;
            }

            public void setCargoHandlingPrice(String cargoHandlingPrice) {
                this.cargoHandlingPrice = cargoHandlingPrice;
                notifyPropertyChanged(89);
            }

            @Bindable
            public String getManpowerPrice() {
                return manpowerPrice;
            }

            public void setManpowerPrice(String manpowerPrice) {
                this.manpowerPrice = manpowerPrice;
                notifyPropertyChanged(85);
            }

            @Bindable
            public String getParkingGuardPrice() {
                return parkingGuardPrice;
            }

            public void setParkingGuardPrice(String parkingGuardPrice) {
                this.parkingGuardPrice = parkingGuardPrice;
                notifyPropertyChanged(68);
            }

            @Bindable
            public String getCargoCarePrice() {
                return cargoCarePrice;
            }

            public void setCargoCarePrice(String cargoCarePrice) {
                this.cargoCarePrice = cargoCarePrice;
                notifyPropertyChanged(33);
            }

            @Bindable
            public String getTireChangePrice() {
                return tireChangePrice;
            }

            public void setTireChangePrice(String tireChangePrice) {
                this.tireChangePrice = tireChangePrice;
                notifyPropertyChanged(28);
            }

            @Bindable
            public String getReleaseBrakePrice() {
                return releaseBrakePrice;
            }

            public void setReleaseBrakePrice(String releaseBrakePrice) {
                this.releaseBrakePrice = releaseBrakePrice;
                notifyPropertyChanged(65);
            }

            @Bindable
            public String getOtherPriceDesc() {
                return otherPriceDesc;
            }

            public void setOtherPriceDesc(String otherPriceDesc) {
                this.otherPriceDesc = otherPriceDesc;
                notifyPropertyChanged(6);
            }

            @Bindable
            public String getOtherPrice() {
                return otherPrice;
            }

            public void setOtherPrice(String otherPrice) {
                this.otherPrice = otherPrice;
                notifyPropertyChanged(40);
            }

            @Bindable
            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
                notifyPropertyChanged(34);
            }

        }

        /**
         * 单证：收款图片、票据图片与票据号
         */
        public static class QzInstrumentEntityDTO extends BaseObservable {
            /**
             * id and the two image addresses are plain, so only the number, name, real total and
             * receipter name refresh bound views.
             */
            private long id;
            private String receiptImgUrl;
            private String instrumentUrl;
            /**
             * Public as well as bindable; assigning the field directly skips the notification that
             * setInstrumentNumber sends.
             */
            public String instrumentNumber;
            private String name;
            private String realTotal;
            private String receipterName;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getReceiptImgUrl() {
                return receiptImgUrl;
            }

            public void setReceiptImgUrl(String receiptImgUrl) {
                this.receiptImgUrl = receiptImgUrl;
            }

            public String getInstrumentUrl() {
                return instrumentUrl;
            }

            public void setInstrumentUrl(String instrumentUrl) {
                this.instrumentUrl = instrumentUrl;
            }

            @Bindable
            public String getInstrumentNumber() {
                return instrumentNumber;
            }

            public void setInstrumentNumber(String instrumentNumber) {
                this.instrumentNumber = instrumentNumber;
                notifyPropertyChanged(80);
            }

            @Bindable
            public String getName() {
                return name;
            }

            /**
             * Uses the same notify id as QzAssociatedPersonEntityDTO.setName, because both bind a
             * property called name; a listener can tell the two apart only by which object sent
             * the change.
             */
            public void setName(String name) {
                this.name = name;
                notifyPropertyChanged(73);
            }

            @Bindable
            public String getRealTotal() {
                return realTotal;
            }

            /**
             * Separate from the cost group's totalPrice; nothing here copies one into the other or
             * checks that they agree.
             */
            public void setRealTotal(String realTotal) {
                this.realTotal = realTotal;
                notifyPropertyChanged(99);
            }

            @Bindable
            public String getReceipterName() {
                return receipterName;
            }

            public void setReceipterName(String receipterName) {
                this.receipterName = receipterName;
                notifyPropertyChanged(62);
            }

        }

        /**
         * 图片或视频；isNew 为 1 表示本次新上传、提交时带上
         */
        public static class QzImgList {
            /**
             * A plain object, not observable, so changing an item's fields does not refresh any
             * bound view.
             */
            private String imageUrl;
            private String imageName;
            /**
             * A string here, while the upload items in EventSubVideoBean and
             * QzEventCallbackSaveBean hold an int type, so moving a value between them needs a
             * conversion, for example "4" through Integer.parseInt to 4.
             */
            private String type;
            /**
             * Defaults to 0, so an item built in code counts as not new until setIsNew(1) is
             * called.
             */
            private int isNew;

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

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

        }
    }
}
