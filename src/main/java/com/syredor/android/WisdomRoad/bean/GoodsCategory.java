package com.syredor.android.WisdomRoad.bean;

/**
 * An item of a single-choice picker: its id and its name (what the picker shows).
 */
public class GoodsCategory {
    private final int id;
    private final String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * This returns the name alone because pickers show an item through toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
