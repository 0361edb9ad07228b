/*
 * Holds the parsed answer for one service company: code and msg report the outcome, and qzOrgan
 * carries the company fields and its people. Every field here has only a getter, so instances come
 * from parsing the answer, not from code.
 */
package com.syredor.android.supervision.base;

import com.syredor.android.supervision.bean.CompanyDetailBean;

import java.util.List;

/**
 * Answer of getServiceOrganById: one outsourced service company with its salespeople.
 */
public class ServiceOrganBean {
    private int code;
    private String msg;
    private QzOrganDTO qzOrgan;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public QzOrganDTO getQzOrgan() {
        return qzOrgan;
    }

    public static class QzOrganDTO {
        private String id;
        private String name;
        private String address;
        private String contact;
        private String contactPhone;
        /**
         * Typed as CompanyDetailBean.UserListDTO, so this list can be passed straight to
         * CompanyDetailBean.setUserList without converting its items.
         */
        private List<CompanyDetailBean.UserListDTO> userList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public List<CompanyDetailBean.UserListDTO> getUserList() {
            return userList;
        }
    }
}
