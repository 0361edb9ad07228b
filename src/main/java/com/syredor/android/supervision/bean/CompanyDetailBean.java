/*
 * Describes one service company and the people who work for it, in a form that can be filled,
 * edited and sent back. Every company field has a getter and a setter. Each person is a separate
 * observable object, so a card in a list can bind to its own entry. ServiceOrganBean uses the same
 * person type, which lets a loaded company's people go straight into this bean.
 */
package com.syredor.android.supervision.bean;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * An outsourced service company with its salespeople, as ServiceOrganSave and ServiceOrganUpdate take
 * it.
 */
public class CompanyDetailBean {
    private String id;
    private String name;
    private String contact;
    private String contactPhone;
    private String address;
    /**
     * No initialiser, so getUserList returns null until setUserList is called or parsing fills it;
     * code adding a person must create the list first.
     */
    private List<UserListDTO> userList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListDTO> userList) {
        this.userList = userList;
    }

    /**
     * One salesperson card (item_clean_employee_list binds name, phone and the two conditions two
     * ways). The licence and contract times are "yyyy-MM-dd HH:mm:ss", "2999-01-01 00:00:00" for a
     * permanent one; the statuses are -1 expired, 0 expiring soon, 1 valid; the image urls are
     * comma-separated.
     */
    public static class UserListDTO extends BaseObservable {
        /**
         * A card built with new starts enabled and editable because of the two initialisers below;
         * neither setter checks the value, so any int can be stored in status.
         */
        private String userId;
        private String user;
        private String userPhone;
        /** 1 enabled, 0 disabled */
        private int status = 1;
        /** whether the card may be edited (rows of a company the user may not edit are read-only) */
        private boolean e = true;
        /**
         * Each document has an expiry time, a status and either an image address or a condition
         * text. The statuses have getters only, so this class never computes them, and changing an
         * expiry time leaves its status as it was.
         */
        private String dirveLicenceExpiredTime;
        private Integer dirveLicenceStatus;
        private String dirveLicenceImgUrl;
        private String specialWorkLicenceExpiredTime;
        private Integer specialWorkLicenceStatus;
        private String specialWorkLicenceImgUrl;
        private String laborContractExpiredTime;
        private Integer laborContractStatus;
        private String laborContractCondition;
        private String personalInsuranceExpiredTime;
        private Integer personalInsuranceStatus;
        private String personalInsuranceCondition;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The boolean getter is named isE, so under the bean naming rule the property is e, and
         * that is the name a layout uses for it.
         */
        public boolean isE() {
            return e;
        }

        public void setE(boolean e) {
            this.e = e;
        }

        public String getDirveLicenceExpiredTime() {
            return dirveLicenceExpiredTime;
        }

        public void setDirveLicenceExpiredTime(String dirveLicenceExpiredTime) {
            this.dirveLicenceExpiredTime = dirveLicenceExpiredTime;
        }

        /**
         * Integer rather than int, so this can return null; unboxing it into an int then throws
         * NullPointerException, so check for null or compare Integer values.
         */
        public Integer getDirveLicenceStatus() {
            return dirveLicenceStatus;
        }

        public String getDirveLicenceImgUrl() {
            return dirveLicenceImgUrl;
        }

        /**
         * Takes all the addresses joined into one string; to add one, append a comma and the new
         * address, so "a.jpg" becomes "a.jpg,b.jpg", but when the field is null or empty set just
         * the address, or the result starts with an empty item.
         */
        public void setDirveLicenceImgUrl(String dirveLicenceImgUrl) {
            this.dirveLicenceImgUrl = dirveLicenceImgUrl;
        }

        public String getSpecialWorkLicenceExpiredTime() {
            return specialWorkLicenceExpiredTime;
        }

        public void setSpecialWorkLicenceExpiredTime(String specialWorkLicenceExpiredTime) {
            this.specialWorkLicenceExpiredTime = specialWorkLicenceExpiredTime;
        }

        public Integer getSpecialWorkLicenceStatus() {
            return specialWorkLicenceStatus;
        }

        public String getSpecialWorkLicenceImgUrl() {
            return specialWorkLicenceImgUrl;
        }

        public void setSpecialWorkLicenceImgUrl(String specialWorkLicenceImgUrl) {
            this.specialWorkLicenceImgUrl = specialWorkLicenceImgUrl;
        }

        public String getLaborContractExpiredTime() {
            return laborContractExpiredTime;
        }

        public void setLaborContractExpiredTime(String laborContractExpiredTime) {
            this.laborContractExpiredTime = laborContractExpiredTime;
        }

        public Integer getLaborContractStatus() {
            return laborContractStatus;
        }

        public String getLaborContractCondition() {
            return laborContractCondition;
        }

        /**
         * The labour contract and the personal insurance carry a condition text where the two
         * licences carry an image address; each setter stores only its own field.
         */
        public void setLaborContractCondition(String laborContractCondition) {
            this.laborContractCondition = laborContractCondition;
        }

        public String getPersonalInsuranceExpiredTime() {
            return personalInsuranceExpiredTime;
        }

        public void setPersonalInsuranceExpiredTime(String personalInsuranceExpiredTime) {
            this.personalInsuranceExpiredTime = personalInsuranceExpiredTime;
        }

        public Integer getPersonalInsuranceStatus() {
            return personalInsuranceStatus;
        }

        public String getPersonalInsuranceCondition() {
            return personalInsuranceCondition;
        }

        public void setPersonalInsuranceCondition(String personalInsuranceCondition) {
            this.personalInsuranceCondition = personalInsuranceCondition;
        }
    }
}
