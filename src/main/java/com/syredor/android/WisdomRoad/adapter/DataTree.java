package com.syredor.android.WisdomRoad.adapter;

import java.util.List;

/** One group of a two-level list: the group item and its sub-items. */
public class DataTree<K, V> {
    private final K groupItem;
    /**
     * The list is kept as passed, not copied, so changes made by its owner show here too.
     */
    private final List<V> subItems;

    public DataTree(K groupItem, List<V> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems;
    }

    public K getGroupItem() {
        return groupItem;
    }

    public List<V> getSubItems() {
        return subItems;
    }
}
