/*
 * Holds one reply: a result code, a message and a data block with a count and a list of service
 * companies. Each company carries an id, name, contact person, contact phone and address as plain
 * strings. Only getters exist, so the values come from deserialising the reply.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of getServiceOrganList and getSignedServiceListWithPage: one page of outsourced service
 * companies.
 */
public class ServiceOrganListBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Read on its own; nothing here ties this count to the size of list.
         */
        private int totalCount;
        private List<ListDTO> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String id;
            private String name;
            private String contact;
            private String contactPhone;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContact() {
                return contact;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
