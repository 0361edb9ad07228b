/*
 * Carries approver candidates as a list of entries that pair a user id with a nickname and a role
 * name.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 可选的审批人
 */
public class CheckUserListBean extends BaseBean {
    /**
     * Null rather than empty when nothing filled it, so callers check before looping.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String userId;
        private String nickname;
        private String rolename;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRolename() {
            return rolename;
        }
    }
}
