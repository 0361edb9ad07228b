package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of /ylsf/getPublicKey: the SM2 public key (hex) that the login code is encrypted with.
 */
public class getPublicKeyBean {
    private int code;
    /**
     * Null when the answer has no data object, so check it before calling getPk.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pk;

        public String getPk() {
            return pk;
        }
    }
}
