package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of queryQzCarLicenceColorDictDate: the number plate colour dictionary (code and label of each entry, as in queryDictDate).
 */
public class QueryQzCarLicenceColorDictDateBean {
    private int code;
    private String msg;
    /**
     * Entries reuse the DTO of QueryDictDateBean, so this dictionary is read through the same code
     * and label accessors as the others.
     */
    private List<QueryDictDateBean.QzDictDataEntityListDTO> qzCarLicenceColorDictDataEntityList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QueryDictDateBean.QzDictDataEntityListDTO> getQzCarLicenceColorDictDataEntityList() {
        return qzCarLicenceColorDictDataEntityList;
    }
}
