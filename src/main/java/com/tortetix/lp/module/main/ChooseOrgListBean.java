/*
 * Holds the organisations a user can choose from, each with an id and a name, on top of the
 * BaseBean fields.
 */
package com.tortetix.lp.module.main;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 用户所属的组织机构列表
 */
public class ChooseOrgListBean extends BaseBean {
    /**
     * There is no setter, so the list is only filled reflectively and is null when absent.
     */
    private List<OrgListDTO> orgList;

    public List<OrgListDTO> getOrgList() {
        return orgList;
    }

    public static class OrgListDTO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
