/*
 * Read-only holder of a response with a status code, a message and a list of department rows, each
 * with an id, a type and a full name. Nothing here assigns the fields, so unset ones stay 0 or
 * null.
 */
package com.bean;

import java.util.List;

/**
 * The answer of the gateway's /sys/dept/getDeptListByUserid: the departments the user belongs to.
 */
public class GetDepartmentListBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String type;
        private String fullName;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
