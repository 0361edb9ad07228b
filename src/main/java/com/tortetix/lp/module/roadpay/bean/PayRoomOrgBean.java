/*
 * Carries a list of payment organizations, each an id and a display name, readable only through
 * getters.
 */
package com.tortetix.lp.module.roadpay.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 支付机构列表
 */
public class PayRoomOrgBean extends BaseBean {
    /**
     * Has no initializer, so it stays null unless something populates it.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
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
