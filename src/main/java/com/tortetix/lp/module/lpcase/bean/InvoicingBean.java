/*
 * Holds one event record as nested data objects. InvoicingBean wraps a single LpEventEntityDTO,
 * which has location, staff, audit-time and amount fields and a list of LpInstrumentEntityListDTO
 * records; each of those records can hold a list of InstrumentListDTO entries. No method computes
 * anything: each member is a private field with a plain getter and setter, so data comes in only
 * through setters and goes out through getters. Instances share no state, and there is no required
 * call order. A field that is never set stays null, 0 or 0.0.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

import java.util.List;

/**
 * Adds one nested event object to whatever BaseBean carries, and getLpEventEntity returns null
 * until setLpEventEntity has been called.
 */
public class InvoicingBean extends BaseBean {

    /**
     * This is the only field at this level, and everything else is reached through it.
     */
    private LpEventEntityDTO lpEventEntity;

    public LpEventEntityDTO getLpEventEntity() {
        return lpEventEntity;
    }

    /**
     * Stores the given reference itself rather than a copy, so later changes made through the
     * caller's reference show up when this bean is read.
     */
    public void setLpEventEntity(LpEventEntityDTO lpEventEntity) {
        this.lpEventEntity = lpEventEntity;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing InvoicingBean and can be
     * created on its own with new InvoicingBean.LpEventEntityDTO() through its implicit public
     * no-arg constructor.
     */
    public static class LpEventEntityDTO {

        /**
         * Fields declared as Object accept a value of any type, so a reader has to test with
         * instanceof before casting; a wrong cast fails with ClassCastException in the caller, not
         * here.
         */
        private Object additionalInfo;
        /**
         * Primitive fields such as this one cannot be null, so a field that was never set reads as
         * 0, the same as an explicit 0.
         */
        private int allAuditSize;
        private int audit;
        private String auditPerson;
        private Object auditStatus;
        private Object brainId;
        private int createUserId;
        private int direction;
        private String dirName;
        private String explorationAuditTime;
        private Object explorationAuditor;
        private String explorationCreatTime;
        private String explorationLister;
        private String explorationTime;
        private String explorationUpdateTime;
        private String explorator;
        private String exploratorName;
        /**
         * This id is a long, while LpInstrumentEntityListDTO.id is an int, so an id above
         * Integer.MAX_VALUE fits here but not in the instrument records.
         */
        private long id;
        private String incidentTime;
        private String locationDirCode;
        private String locationRoadCode;
        private int locationRoadId;
        private String locationRoadName;
        private String lossAuditTime;
        private String lossAuditor;
        private String lossAuditorName;
        private String lossLister;
        private String lossListerName;
        private Object lossUpdateTime;
        private int lpType;
        private int status;
        /**
         * An unset total reads as 0.0, the same as a real zero amount.
         */
        private double total;
        private Object uploadAuditTime;
        private Object uploadAuditor;
        /**
         * A list of names, kept separately from the single auditPerson string, and nothing here
         * keeps the two in step.
         */
        private List<String> auditPersonName;
        private Object lpAssociatedPersonList;
        private Object lpLossList;
        /**
         * Five separate image slots, each typed Object, and each is read and written only through
         * its own numbered getter and setter.
         */
        private Object lpImgList1;
        private Object lpImgList2;
        private Object lpImgList3;
        private Object lpImgList4;
        private Object lpImgList5;
        private Object lpSignEntity;
        private Object inStatus;
        private Object lpPayEntityList;
        /**
         * This is the only list at this level with a declared element type. Every other
         * collection-named field is a bare Object.
         */
        private List<LpInstrumentEntityListDTO> lpInstrumentEntityList;
        /**
         * Typed Object here, while the field of the same name in LpInstrumentEntityListDTO and
         * InstrumentListDTO is a String, so the three must not be used in place of one another
         * without a check.
         */
        private Object instrumentNumber;
        private Object instrumentAuditTime;

        private Object instrumentAuditor;
        private Object signAuditor;
        private Object signAuditTime;
        private Object isAudit;
        /**
         * Static and nested two levels deep, it is created as new
         * InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO() without any enclosing
         * instance.
         */
        public static class LpInstrumentEntityListDTO {

            private String instrumentNumber;
            private String instrumentImg;
            /**
             * signType and signedType are two separate int fields, and both read 0 until set.
             */
            private int signType;
            private String instrumentUrl;
            private int status;
            /**
             * mainId is a long while id in the same record is an int, so the two hold different
             * ranges.
             */
            private long mainId;
            /**
             * contractId is text, while signContractId is a separate long, and setting one does
             * not change the other.
             */
            private String contractId;
            private double total;
            private int signedType;
            private long signContractId;
            private int id;
            private String name;
            private String idCard;
            private int belong;
            private String companyName;
            private String instrumentCreateUser;
            private String instrumentCreateUserName;
            private String instrumentCreateTime;
            /**
             * Each entry repeats the number, image and url triple that this record also holds
             * directly, so one record can carry its own triple plus any number of further triples.
             */
            private List<InstrumentListDTO> instrumentList;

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

            public String getInstrumentNumber() {
                return instrumentNumber;
            }

            public void setInstrumentNumber(String instrumentNumber) {
                this.instrumentNumber = instrumentNumber;
            }

            public String getInstrumentImg() {
                return instrumentImg;
            }

            public void setInstrumentImg(String instrumentImg) {
                this.instrumentImg = instrumentImg;
            }

            public String getInstrumentUrl() {
                return instrumentUrl;
            }

            public void setInstrumentUrl(String instrumentUrl) {
                this.instrumentUrl = instrumentUrl;
            }

            /**
             * Returns the stored list itself, or null if it was never set, so adding to or
             * removing from the result changes this record.
             */
            public List<InstrumentListDTO> getInstrumentList() {
                return instrumentList;
            }

            /**
             * Keeps the caller's list reference as it is, and passing null clears it.
             */
            public void setInstrumentList(List<InstrumentListDTO> instrumentList) {
                this.instrumentList = instrumentList;
            }

            public String getInstrumentCreateUser() {
                return instrumentCreateUser;
            }

            public void setInstrumentCreateUser(String instrumentCreateUser) {
                this.instrumentCreateUser = instrumentCreateUser;
            }

            public String getInstrumentCreateUserName() {
                return instrumentCreateUserName;
            }

            public void setInstrumentCreateUserName(String instrumentCreateUserName) {
                this.instrumentCreateUserName = instrumentCreateUserName;
            }

            public String getInstrumentCreateTime() {
                return instrumentCreateTime;
            }

            public void setInstrumentCreateTime(String instrumentCreateTime) {
                this.instrumentCreateTime = instrumentCreateTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public int getSignType() {
                return signType;
            }

            public void setSignType(int signType) {
                this.signType = signType;
            }

            public String getContractId() {
                return contractId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public long getSignContractId() {
                return signContractId;
            }

            public void setSignContractId(long signContractId) {
                this.signContractId = signContractId;
            }

            public int getSignedType() {
                return signedType;
            }

            public void setSignedType(int signedType) {
                this.signedType = signedType;
            }

            public int getBelong() {
                return belong;
            }

            public void setBelong(int belong) {
                this.belong = belong;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            /**
             * Has only three String fields with accessors, and each of them reads null until it is
             * set.
             */
            public static class InstrumentListDTO {
                private String instrumentNumber;
                private String instrumentImg;
                private String instrumentUrl;

                public String getInstrumentNumber() {
                    return instrumentNumber;
                }

                public void setInstrumentNumber(String instrumentNumber) {
                    this.instrumentNumber = instrumentNumber;
                }

                public String getInstrumentImg() {
                    return instrumentImg;
                }

                public void setInstrumentImg(String instrumentImg) {
                    this.instrumentImg = instrumentImg;
                }

                public String getInstrumentUrl() {
                    return instrumentUrl;
                }

                public void setInstrumentUrl(String instrumentUrl) {
                    this.instrumentUrl = instrumentUrl;
                }
            }
        }


        /**
         * Returns the long id, which is wider than the int id used by the nested instrument
         * records.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLpType() {
            return lpType;
        }

        public void setLpType(int lpType) {
            this.lpType = lpType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExplorator() {
            return explorator;
        }

        public void setExplorator(String explorator) {
            this.explorator = explorator;
        }

        public String getExploratorName() {
            return exploratorName;
        }

        public void setExploratorName(String exploratorName) {
            this.exploratorName = exploratorName;
        }

        public String getExplorationTime() {
            return explorationTime;
        }

        public void setExplorationTime(String explorationTime) {
            this.explorationTime = explorationTime;
        }

        public int getLocationRoadId() {
            return locationRoadId;
        }

        public void setLocationRoadId(int locationRoadId) {
            this.locationRoadId = locationRoadId;
        }

        public String getLocationRoadCode() {
            return locationRoadCode;
        }

        public void setLocationRoadCode(String locationRoadCode) {
            this.locationRoadCode = locationRoadCode;
        }

        public String getLocationRoadName() {
            return locationRoadName;
        }

        public void setLocationRoadName(String locationRoadName) {
            this.locationRoadName = locationRoadName;
        }

        public String getLocationDirCode() {
            return locationDirCode;
        }

        public void setLocationDirCode(String locationDirCode) {
            this.locationDirCode = locationDirCode;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getDirName() {
            return dirName;
        }

        public void setDirName(String dirName) {
            this.dirName = dirName;
        }

        public String getExplorationLister() {
            return explorationLister;
        }

        public void setExplorationLister(String explorationLister) {
            this.explorationLister = explorationLister;
        }

        /**
         * Returns Object even though explorationLister and the other exploration fields are
         * Strings, so callers must check the type before using it as text.
         */
        public Object getExplorationAuditor() {
            return explorationAuditor;
        }

        public void setExplorationAuditor(Object explorationAuditor) {
            this.explorationAuditor = explorationAuditor;
        }

        public String getExplorationCreatTime() {
            return explorationCreatTime;
        }

        public void setExplorationCreatTime(String explorationCreatTime) {
            this.explorationCreatTime = explorationCreatTime;
        }

        public String getExplorationUpdateTime() {
            return explorationUpdateTime;
        }

        public void setExplorationUpdateTime(String explorationUpdateTime) {
            this.explorationUpdateTime = explorationUpdateTime;
        }

        public String getExplorationAuditTime() {
            return explorationAuditTime;
        }

        public void setExplorationAuditTime(String explorationAuditTime) {
            this.explorationAuditTime = explorationAuditTime;
        }

        public String getLossLister() {
            return lossLister;
        }

        public void setLossLister(String lossLister) {
            this.lossLister = lossLister;
        }

        public String getLossListerName() {
            return lossListerName;
        }

        public void setLossListerName(String lossListerName) {
            this.lossListerName = lossListerName;
        }

        public String getLossAuditor() {
            return lossAuditor;
        }

        public void setLossAuditor(String lossAuditor) {
            this.lossAuditor = lossAuditor;
        }

        public String getLossAuditorName() {
            return lossAuditorName;
        }

        public void setLossAuditorName(String lossAuditorName) {
            this.lossAuditorName = lossAuditorName;
        }

        /**
         * Returns Object, unlike lossAuditTime and the other time getters here, which return
         * String.
         */
        public Object getLossUpdateTime() {
            return lossUpdateTime;
        }

        public void setLossUpdateTime(Object lossUpdateTime) {
            this.lossUpdateTime = lossUpdateTime;
        }

        public String getLossAuditTime() {
            return lossAuditTime;
        }

        public void setLossAuditTime(String lossAuditTime) {
            this.lossAuditTime = lossAuditTime;
        }

        public Object getUploadAuditor() {
            return uploadAuditor;
        }

        public void setUploadAuditor(Object uploadAuditor) {
            this.uploadAuditor = uploadAuditor;
        }

        public Object getUploadAuditTime() {
            return uploadAuditTime;
        }

        public void setUploadAuditTime(Object uploadAuditTime) {
            this.uploadAuditTime = uploadAuditTime;
        }

        public Object getSignAuditor() {
            return signAuditor;
        }

        public void setSignAuditor(Object signAuditor) {
            this.signAuditor = signAuditor;
        }

        public Object getSignAuditTime() {
            return signAuditTime;
        }

        public void setSignAuditTime(Object signAuditTime) {
            this.signAuditTime = signAuditTime;
        }

        /**
         * Returns Object, while LpInstrumentEntityListDTO.getInstrumentNumber returns String, so
         * the two results cannot be compared directly without a type check.
         */
        public Object getInstrumentNumber() {
            return instrumentNumber;
        }

        public void setInstrumentNumber(Object instrumentNumber) {
            this.instrumentNumber = instrumentNumber;
        }

        public Object getInstrumentAuditor() {
            return instrumentAuditor;
        }

        public void setInstrumentAuditor(Object instrumentAuditor) {
            this.instrumentAuditor = instrumentAuditor;
        }

        public Object getInstrumentAuditTime() {
            return instrumentAuditTime;
        }

        public void setInstrumentAuditTime(Object instrumentAuditTime) {
            this.instrumentAuditTime = instrumentAuditTime;
        }

        public Object getBrainId() {
            return brainId;
        }

        public void setBrainId(Object brainId) {
            this.brainId = brainId;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public Object getAdditionalInfo() {
            return additionalInfo;
        }

        public void setAdditionalInfo(Object additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public String getAuditPerson() {
            return auditPerson;
        }

        public void setAuditPerson(String auditPerson) {
            this.auditPerson = auditPerson;
        }

        public int getAllAuditSize() {
            return allAuditSize;
        }

        public void setAllAuditSize(int allAuditSize) {
            this.allAuditSize = allAuditSize;
        }

        public Object getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Object auditStatus) {
            this.auditStatus = auditStatus;
        }


        /**
         * Returns the stored list itself, or null, so edits made through the result change this
         * bean.
         */
        public List<String> getAuditPersonName() {
            return auditPersonName;
        }

        public void setAuditPersonName(List<String> auditPersonName) {
            this.auditPersonName = auditPersonName;
        }

        public String getIncidentTime() {
            return incidentTime;
        }

        public void setIncidentTime(String incidentTime) {
            this.incidentTime = incidentTime;
        }

        public Object getLpAssociatedPersonList() {
            return lpAssociatedPersonList;
        }
        public void setLpAssociatedPersonList(Object lpAssociatedPersonList) {
            this.lpAssociatedPersonList = lpAssociatedPersonList;
        }

        public Object getLpLossList() {
            return lpLossList;
        }

        public void setLpLossList(Object lpLossList) {
            this.lpLossList = lpLossList;
        }

        public Object getLpImgList1() {
            return lpImgList1;
        }

        public void setLpImgList1(Object lpImgList1) {
            this.lpImgList1 = lpImgList1;
        }

        public Object getLpImgList2() {
            return lpImgList2;
        }

        public void setLpImgList2(Object lpImgList2) {
            this.lpImgList2 = lpImgList2;
        }

        public Object getLpImgList3() {
            return lpImgList3;
        }

        public void setLpImgList3(Object lpImgList3) {
            this.lpImgList3 = lpImgList3;
        }

        public Object getLpImgList4() {
            return lpImgList4;
        }

        public void setLpImgList4(Object lpImgList4) {
            this.lpImgList4 = lpImgList4;
        }

        public Object getLpImgList5() {
            return lpImgList5;
        }

        public void setLpImgList5(Object lpImgList5) {
            this.lpImgList5 = lpImgList5;
        }

        public Object getLpSignEntity() {
            return lpSignEntity;
        }

        public void setLpSignEntity(Object lpSignEntity) {
            this.lpSignEntity = lpSignEntity;
        }

        public Object getInStatus() {
            return inStatus;
        }

        public void setInStatus(Object inStatus) {
            this.inStatus = inStatus;
        }

        public Object getLpPayEntityList() {
            return lpPayEntityList;
        }

        public void setLpPayEntityList(Object lpPayEntityList) {
            this.lpPayEntityList = lpPayEntityList;
        }

        /**
         * Gives back the live list of instrument records, or null when none was set. Callers that
         * loop over it need a null check first.
         */
        public List<LpInstrumentEntityListDTO> getLpInstrumentEntityList() {
            return lpInstrumentEntityList;
        }

        /**
         * Stores the caller's list without copying it, so later changes to that list are visible
         * through the getter.
         */
        public void setLpInstrumentEntityList(List<LpInstrumentEntityListDTO> lpInstrumentEntityList) {
            this.lpInstrumentEntityList = lpInstrumentEntityList;
        }

        /**
         * Returns Object despite the getter name, so a caller has to test the value's type before
         * treating it as a flag.
         */
        public Object getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(Object isAudit) {
            this.isAudit = isAudit;
        }
    }
}
