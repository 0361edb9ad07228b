/*
 * Wraps the category list in data. Each entry has an integer id and a display name, and code and
 * msg come from BaseBean.
 */
package com.tortetix.lp.module.knowledge.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 知识库分类
 */
public class KnowledgeTitleBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
