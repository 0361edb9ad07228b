/*
 * Mutable request body for the case data submitted after an on-site investigation: case-level
 * fields plus a list of associated persons, each an AssociatedPersonListDTO. Callers fill it
 * through setters, none of which check or convert their input, and read it back through getters
 * that return the stored values as they are. Every int field defaults to 0 while unset, so an
 * unset value and an explicit 0 look the same; among the numeric fields only id can be null.
 */
package com.tortetix.lp.module.lpcase.bean.params;

import java.util.List;

/**
 * 现场勘查提交的事案信息
 */
public class SiteInvestigationParams {
    /**
     * A boxed Long, so it can stay null rather than 0; every other numeric field here is a
     * primitive.
     */
    private Long id;
    private String orgId;
    private int lpType;
    /**
     * Case-level status. The per-person status inside AssociatedPersonListDTO is a separate field,
     * and neither one updates the other.
     */
    private int status;
    private String brainId;
    /**
     * Both times are kept as plain text. No format is parsed or checked here, so whatever string
     * the caller sets is sent unchanged.
     */
    private String incidentTime;
    private String explorationTime;
    private String explorator;
    /**
     * The road and direction codes are free strings, independent of the int direction field below;
     * nothing here keeps the three consistent.
     */
    private String locationRoadCode;
    private String locationDirCode;
    private int direction;
    private String additionalInfo;
    /**
     * Null until set; no empty list is created by default.
     */
    private List<AssociatedPersonListDTO> associatedPersonList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getExplorationTime() {
        return explorationTime;
    }

    public void setExplorationTime(String explorationTime) {
        this.explorationTime = explorationTime;
    }

    public String getExplorator() {
        return explorator;
    }

    public void setExplorator(String explorator) {
        this.explorator = explorator;
    }

    public String getLocationRoadCode() {
        return locationRoadCode;
    }

    public void setLocationRoadCode(String locationRoadCode) {
        this.locationRoadCode = locationRoadCode;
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

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public List<AssociatedPersonListDTO> getAssociatedPersonList() {
        return associatedPersonList;
    }

    /**
     * Stores the caller's list itself rather than a copy. Later changes to that list, or to the
     * list returned by the getter, show up in this object.
     */
    public void setAssociatedPersonList(List<AssociatedPersonListDTO> associatedPersonList) {
        this.associatedPersonList = associatedPersonList;
    }

    /**
     * One associated person. Its fields are set one by one with no cross-checks, so related values
     * must be kept in step by the caller.
     */
    public static class AssociatedPersonListDTO {
        /**
         * A String, unlike the int status and type fields beside it.
         */
        private String partyFlag;
        private int status;
        private String name;
        /**
         * Held as text, so leading zeros and any letters survive exactly as typed.
         */
        private String idCard;
        private int sex;
        private int age;
        private int type;
        private String phone;
        private String address;
        private String carNumber;
        /**
         * cardType, dictLabel and dictCode are three separate values; setting one leaves the other
         * two as they were.
         */
        private int cardType;
        private String dictLabel;
        private int dictCode;
        private String employer;
        /**
         * An int flag stored apart from the three invited fields below; changing it does not clear
         * or fill them.
         */
        private int isInvited;
        private String invitedName;
        private String invitedIdCard;
        private String invitedPhone;
        /**
         * An int kept with the rest of the person's data and sent along with it; 0 when never set.
         */
        private int chooseCarTypePosition;

        public String getPartyFlag() {
            return partyFlag;
        }

        public void setPartyFlag(String partyFlag) {
            this.partyFlag = partyFlag;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        public String getEmployer() {
            return employer;
        }

        public void setEmployer(String employer) {
            this.employer = employer;
        }

        public int getIsInvited() {
            return isInvited;
        }

        public void setIsInvited(int isInvited) {
            this.isInvited = isInvited;
        }

        public String getInvitedName() {
            return invitedName;
        }

        public void setInvitedName(String invitedName) {
            this.invitedName = invitedName;
        }

        public String getInvitedIdCard() {
            return invitedIdCard;
        }

        public void setInvitedIdCard(String invitedIdCard) {
            this.invitedIdCard = invitedIdCard;
        }

        public String getInvitedPhone() {
            return invitedPhone;
        }

        public void setInvitedPhone(String invitedPhone) {
            this.invitedPhone = invitedPhone;
        }

        public int getChooseCarTypePosition() {
            return chooseCarTypePosition;
        }

        public void setChooseCarTypePosition(int chooseCarTypePosition) {
            this.chooseCarTypePosition = chooseCarTypePosition;
        }
    }
}
