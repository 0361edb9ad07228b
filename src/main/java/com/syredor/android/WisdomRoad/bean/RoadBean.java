/*
 * Read-only record of one road section: numeric id, names and start and end mileage.
 */
package com.syredor.android.WisdomRoad.bean;

/** A road section near a position (queryRoad). */
public class RoadBean {
    private int ID;
    private String NAME;
    private String ALIAS;
    private String ALIASNAME;
    /**
     * Mileages are strings, so range checks need parsing by the caller; null or non-numeric values
     * are not handled here.
     */
    private String START_MILEAGE;
    private String END_MILEAGE;

    public int getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getALIAS() {
        return ALIAS;
    }

    public String getALIASNAME() {
        return ALIASNAME;
    }

    public String getSTART_MILEAGE() {
        return START_MILEAGE;
    }

    public String getEND_MILEAGE() {
        return END_MILEAGE;
    }
}
