/*
 * Response bean listing the users of an organization, each with a user id and a nickname, read
 * through getters only. No setters exist here.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 机构下的人员
 */
public class UserListBean extends BaseBean {
    private List<SysUserListDTO> sysUserList;

    public List<SysUserListDTO> getSysUserList() {
        return sysUserList;
    }

    /**
     * One listed user. sysUserList stays null until something fills it.
     */
    public static class SysUserListDTO {
        private String userId;
        private String nickname;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
