/*
 * Holds one response in memory: an int code, a message and a single DataDTO object rather than a
 * list. The DataDTO carries seven String values that are set and read independently through plain
 * accessors. Nothing is checked or derived, so each field stays null until it is set.
 */
package com.syredor.android.WisdomRoad.bean;

public class NewOpenCameraBean {

    /**
     * Unlike the list-based beans, data is one object and stays null until setData is called.
     */
    private DataDTO data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Declared below its accessors; in Java the position of a field does not affect the methods
     * that use it. It reads 0 when unset.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * All seven fields are Strings with no default value, so each getter returns null until its
     * setter has been called.
     */
    public static class DataDTO {
        private String msgType;
        private String recCode;

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        /**
         * Declared after its own getter and setter, which in Java has no effect on how they
         * behave.
         */
        private String playId;
        private String recMsg;
        private String liveUrl;
        private String camID;
        private String ptz;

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
