/*
 * Holds search results for road pay items. Each entry has an id, name, commit text, unit, text
 * price, damage, threshold, value, isZdyPrice and two pinyin fields.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 路赔项检索结果
 */
public class RoadPayDetailListBean extends BaseBean {
    /**
     * Null when the result had no list.
     */
    private List<LpLossParamEntityListDTO> lpLossParamEntityList;

    public List<LpLossParamEntityListDTO> getLpLossParamEntityList() {
        return lpLossParamEntityList;
    }

    public static class LpLossParamEntityListDTO {
        private int id;
        private String name;
        private String commit;
        private String unit;
        /**
         * price is text, so arithmetic needs parsing first, and parsing null or non-numeric text
         * throws.
         */
        private String price;
        private String damage;
        private int threshold;
        private int value;
        /**
         * Kept as an int that reads 0 when missing.
         */
        private int isZdyPrice;
        /**
         * The two pinyin fields are the only ones with setters, so they alone can be filled or
         * replaced after the object exists; the rest stay as loaded.
         */
        private String namePinyin;
        private String namePinyinFirstLetter;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCommit() {
            return commit;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getDamage() {
            return damage;
        }

        public int getThreshold() {
            return threshold;
        }

        public int getValue() {
            return value;
        }

        public int getIsZdyPrice() {
            return isZdyPrice;
        }

        public String getNamePinyin() {
            return namePinyin;
        }

        public void setNamePinyin(String namePinyin) {
            this.namePinyin = namePinyin;
        }

        public String getNamePinyinFirstLetter() {
            return namePinyinFirstLetter;
        }

        public void setNamePinyinFirstLetter(String namePinyinFirstLetter) {
            this.namePinyinFirstLetter = namePinyinFirstLetter;
        }
    }
}
