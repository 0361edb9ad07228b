/*
 * Supplies WheelView with car model labels from a list. A null list counts as empty, and an index
 * outside 0 to count-1 yields an empty string instead of throwing.
 */
package com.tortetix.lp.core.view.pickerview.adapter;

import com.tortetix.lp.module.lpcase.bean.CarTypeModelBean;

import java.util.List;

/**
 * 车型滚轮的数据：显示车型名称
 */
public class ArrayWheelCarModelAdapter {
    private final List<CarTypeModelBean> items;

    public ArrayWheelCarModelAdapter(List<CarTypeModelBean> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index).getDictLabel() : "";
    }
}
