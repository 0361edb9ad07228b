package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of queryQzModelDictDate: the vehicle type dictionary (code and label of each entry, as in queryDictDate).
 */
public class QueryQzModelDictDateBean {
    private int code;
    private String msg;
    /**
     * Same entry type as the plate colour and general dictionaries; only the key of the list
     * differs.
     */
    private List<QueryDictDateBean.QzDictDataEntityListDTO> qzCarModelDictDataEntityList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QueryDictDateBean.QzDictDataEntityListDTO> getQzCarModelDictDataEntityList() {
        return qzCarModelDictDataEntityList;
    }
}
