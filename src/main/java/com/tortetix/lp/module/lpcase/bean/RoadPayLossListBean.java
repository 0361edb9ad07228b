/*
 * Holds road pay items as a list of fully mutable entries: every field has a getter and a setter,
 * so code can build or edit an entry field by field. Each entry carries an id, name, commit text,
 * unit, text price, parent id and name, damage, threshold, value and isZdyPrice.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 路赔项
 */
public class RoadPayLossListBean extends BaseBean {
    /**
     * The list itself has no setter, but its entries and, through the getter, its contents can
     * still be changed.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        private String commit;
        private String unit;
        /**
         * price stays text, so parse it before any arithmetic.
         */
        private String price;
        /**
         * parentId and parentName are separate values. Setting one leaves the other unchanged, so
         * keep them in step when editing.
         */
        private int parentId;
        private String parentName;
        private String damage;
        private int threshold;
        private int value;
        private int isZdyPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCommit() {
            return commit;
        }

        public void setCommit(String commit) {
            this.commit = commit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getDamage() {
            return damage;
        }

        public void setDamage(String damage) {
            this.damage = damage;
        }

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getIsZdyPrice() {
            return isZdyPrice;
        }

        public void setIsZdyPrice(int isZdyPrice) {
            this.isZdyPrice = isZdyPrice;
        }
    }
}
