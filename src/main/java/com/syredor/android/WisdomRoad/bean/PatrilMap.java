package com.syredor.android.WisdomRoad.bean;

/** The patrol record opened by startAround. */
public class PatrilMap {
    /**
     * This is filled from the answer by field name and stays 0 if the answer lacks it.
     */
    private int id;

    public int getId() {
        return id;
    }
}
