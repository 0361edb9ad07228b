/*
 * Read-only holder of a response with a status code, a message and one user record. The record
 * carries its roles twice: as plain strings in roleList and as RoleMapListDTO objects in
 * roleMapList. Nothing in these classes assigns a field, so any field left unset reads as 0 for
 * code and null otherwise, lists included.
 */
package com.bean;

import java.util.List;

/**
 * The answer of the gateway's /sys/user/info: the logged-in user, with his department and roles.
 */
public class NewUserInfoBean {
    private int code;
    private String msg;
    /**
     * When data is unset, getData() returns null, so a chained call such as getData().getDeptId()
     * would throw.
     */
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
        private String id;
        private String username;
        private String realName;
        private String email;
        private String headUrl;
        private String mobile;
        private String deptId;
        private String deptName;
        private String deptFullName;
        /**
         * Both role lists may be null rather than empty when unset.
         */
        private List<String> roleList;
        private List<RoleMapListDTO> roleMapList;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getRealName() {
            return realName;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptFullName() {
            return deptFullName;
        }

        public List<String> getRoleList() {
            return roleList;
        }

        public List<RoleMapListDTO> getRoleMapList() {
            return roleMapList;
        }

        public static class RoleMapListDTO {
            private String roleId;

            public String getRoleId() {
                return roleId;
            }
        }
    }
}
