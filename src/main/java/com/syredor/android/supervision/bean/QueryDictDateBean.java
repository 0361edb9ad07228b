/*
 * Holds the parsed vehicle type dictionary, with code and msg for the result and one entry per
 * type. Every field also has a setter, so the list can be built or adjusted in code.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of queryDictDate: the vehicle type dictionary (code and label of each type).
 */
public class QueryDictDateBean {
    private int code;
    private String msg;
    private List<QzDictDataEntityListDTO> qzDictDataEntityList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QzDictDataEntityListDTO> getQzDictDataEntityList() {
        return qzDictDataEntityList;
    }

    public void setQzDictDataEntityList(List<QzDictDataEntityListDTO> qzDictDataEntityList) {
        this.qzDictDataEntityList = qzDictDataEntityList;
    }

    public static class QzDictDataEntityListDTO {
        /**
         * dictCode is an int, so matching a chosen entry against a stored int code needs no
         * parsing; dictLabel is the text to show for it.
         */
        private int dictCode;
        private String dictLabel;

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }
    }
}
