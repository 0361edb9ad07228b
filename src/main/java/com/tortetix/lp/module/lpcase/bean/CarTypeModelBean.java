/*
 * Holds one vehicle-type choice with the same three fields as a dictionary entry. The fields are
 * set once through the constructor and then only read.
 */
package com.tortetix.lp.module.lpcase.bean;

/**
 * 车型选项
 */
public class CarTypeModelBean {
    private int dictCode;
    private String dictLabel;
    private int dictSort;

    public CarTypeModelBean(int dictCode, String dictLabel, int dictSort) {
        this.dictCode = dictCode;
        this.dictLabel = dictLabel;
        this.dictSort = dictSort;
    }

    public int getDictCode() {
        return dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }
}
