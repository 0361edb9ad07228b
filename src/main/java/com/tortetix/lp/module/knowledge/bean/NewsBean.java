/*
 * Wraps a list of articles in data. Each entry implements MultiItemEntity, so a multi-type list
 * adapter picks the row layout from getItemType. The caller must set the item type through
 * setItemType.
 */
package com.tortetix.lp.module.knowledge.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 知识库文章
 */
public class NewsBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements MultiItemEntity {
        /** 列表样式：0 纯文字，1 带图（不随接口返回） */
        private transient int itemType;
        private String title;
        /**
         * A string from the response, separate from itemType.
         */
        private String type;
        private String link;
        private String contentLink;
        private String userLink;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getContentLink() {
            return contentLink;
        }

        public String getUserLink() {
            return userLink;
        }

        @Override
        public int getItemType() {
            // Returns 0, the plain-text style, until setItemType is called.
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
