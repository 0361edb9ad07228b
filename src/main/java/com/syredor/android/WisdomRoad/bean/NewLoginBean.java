/*
 * Holds the login answer at two levels: the outer code and msg of the call, and the nested
 * DataBean with its own code, msg and the token.
 */
package com.syredor.android.WisdomRoad.bean;

/**
 * The answer of the gateway's password login (/auth/user/login2): data.code 0 carries the access token.
 */
public class NewLoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;
        /**
         * The token, to be read only when data's own code is 0.
         */
        private String access_token;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
