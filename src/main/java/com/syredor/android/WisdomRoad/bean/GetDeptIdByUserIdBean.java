package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of earlyWarning/camTreeselectAppAuthority: code 200 when the user's department is known.
 */
public class GetDeptIdByUserIdBean {
    /**
     * Any code other than 200 means the user's department is not known.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
