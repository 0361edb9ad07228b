/*
 * Returns id and name pairs for organisations. When the list holds several, one of them is chosen.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 路段所属的机构（多个时由用户选择）
 */
public class GetRepeatedOrganBean extends BaseBean {
    /**
     * Null rather than empty when absent.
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
