/*
 * Models a reply with an int code, a msg string and a nested DataDTO payload whose seven String
 * fields hold msgType, recCode, liveUrl, recMsg, camID, playId and ptz. Values pass only through
 * getters and setters. code reads 0 and data reads null until they are set, so callers must check
 * data before reading from it.
 */
package com.tortetix.lp.module.lpcase.bean;

public class OpenCameraBean {

    /**
     * An unset code reads as 0, so a 0 read here does not show whether a value was ever assigned.
     */
    private int code;
    private DataDTO data;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no payload was set, and chaining getData().getLiveUrl() would then throw
     * NullPointerException.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own with new OpenCameraBean.DataDTO() without any
     * OpenCameraBean instance.
     */
    public static class DataDTO {
        private String msgType;
        private String recCode;
        private String liveUrl;
        private String recMsg;
        private String camID;
        private String playId;
        private String ptz;

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getRecMsg() {
            return recMsg;
        }

        public void setRecMsg(String recMsg) {
            this.recMsg = recMsg;
        }

        public String getPtz() {
            return ptz;
        }

        public void setPtz(String ptz) {
            this.ptz = ptz;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getCamID() {
            return camID;
        }

        public void setCamID(String camID) {
            this.camID = camID;
        }

        public String getRecCode() {
            return recCode;
        }

        public void setRecCode(String recCode) {
            this.recCode = recCode;
        }
    }
}
