/*
 * Holds a month String and four values named NUMBER1 to NUMBER4, all Strings, passed through plain
 * accessors. Any arithmetic on them needs parsing, and a null or non-numeric value fails only at
 * that point.
 */
package com.syredor.android.WisdomRoad.bean;

public class PersonalEventFinishBean {

    private String month;
    /**
     * The fields are declared in the order 3, 4, 1, 2, which has no effect on how they behave.
     */
    private String NUMBER3;
    private String NUMBER4;
    private String NUMBER1;
    private String NUMBER2;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNUMBER3() {
        return NUMBER3;
    }

    public void setNUMBER3(String NUMBER3) {
        this.NUMBER3 = NUMBER3;
    }

    public String getNUMBER4() {
        return NUMBER4;
    }

    public void setNUMBER4(String NUMBER4) {
        this.NUMBER4 = NUMBER4;
    }

    public String getNUMBER1() {
        return NUMBER1;
    }

    public void setNUMBER1(String NUMBER1) {
        this.NUMBER1 = NUMBER1;
    }

    public String getNUMBER2() {
        return NUMBER2;
    }

    public void setNUMBER2(String NUMBER2) {
        this.NUMBER2 = NUMBER2;
    }
}
