package com.syredor.android.WisdomRoad.activity.gateway.bean;

import java.util.List;

/**
 * The answer of /sys/phone/get_role_phone: the home menu entries of the user's roles.
 */
public class GetRolePhoneBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The field has no default, so this is null when the answer had no data.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /** "Native" opens a screen of the app, anything else a web page (linkUrl) */
        private String type;
        private String cnName;
        private String enName;
        private String linkUrl;
        /** the icon */
        private String url;

        public String getType() {
            return type;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
