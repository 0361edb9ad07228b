/*
 * Holds one response in memory: an int code, a message and a list of DataDTO records describing
 * devices. Almost every record field is a String, including position and stake values, and getters
 * and setters pass them through unchanged. gateway_netstatus is the exception: it is stored as an
 * int but its getter turns it into text. Reading a record and writing its values back therefore
 * needs a conversion for that field alone.
 */
package com.syredor.android.WisdomRoad.bean;

public class NewDeviceCheckListInfoBoardBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and getData returns this same reference, so callers must
     * null-check it and any change made to it affects this bean.
     */
    private java.util.List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public java.util.List<DataDTO> getData() {
        return data;
    }

    public void setData(java.util.List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Every field except gateway_netstatus is a String, so numeric-looking values such as lng, lat
     * and stake_no must be parsed by the caller. Text that is not a number only fails at that
     * point, not when it is stored.
     */
    public static class DataDTO {

        private String check_time;
        private String dev_no;
        private String dev_name;
        private String lng;
        private String lat;
        private String stake_num;
        private String stake_no;
        /**
         * dev_status is text while gateway_netstatus is numeric, so the two status values are
         * compared in different ways.
         */
        private String dev_status;
        /**
         * Stored as a primitive int, so it starts at 0, but it leaves the class as a String
         * through its getter.
         */
        private int gateway_netstatus;
        private String road_direction;
        private String opma_manager_corp_id;
        private String opma_manager_corp_name;
        private String opma_clique_id;
        private String opma_clique_name;
        /**
         * road_id and road_name lack the opma_ prefix that the gantry record uses for the same
         * kind of value, so code moving data between the two record types has to map these names
         * itself.
         */
        private String road_id;
        private String road_name;

        public String getDev_status() {
            return dev_status;
        }

        public void setDev_status(String dev_status) {
            this.dev_status = dev_status;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getRoad_direction() {
            return road_direction;
        }

        public void setRoad_direction(String road_direction) {
            this.road_direction = road_direction;
        }

        public String getDev_no() {
            return dev_no;
        }

        public void setDev_no(String dev_no) {
            this.dev_no = dev_no;
        }

        public String getDev_name() {
            return dev_name;
        }

        public void setDev_name(String dev_name) {
            this.dev_name = dev_name;
        }

        public String getRoad_name() {
            return road_name;
        }

        public void setRoad_name(String road_name) {
            this.road_name = road_name;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getOpma_manager_corp_id() {
            return opma_manager_corp_id;
        }

        public void setOpma_manager_corp_id(String opma_manager_corp_id) {
            this.opma_manager_corp_id = opma_manager_corp_id;
        }

        public String getRoad_id() {
            return road_id;
        }

        public void setRoad_id(String road_id) {
            this.road_id = road_id;
        }

        public String getOpma_clique_id() {
            return opma_clique_id;
        }

        public void setOpma_clique_id(String opma_clique_id) {
            this.opma_clique_id = opma_clique_id;
        }

        /**
         * Builds the result by concatenating an empty string with the int, which gives its decimal
         * text: a stored 1 returns "1", an unset field returns "0" and a negative value keeps its
         * minus sign. The result is never null, and each call makes a new String, so compare it
         * with equals rather than ==.
         */
        public String getGateway_netstatus() {
            return "" + gateway_netstatus;
        }

        /**
         * Takes an int while the getter returns a String, so a value read back must go through
         * Integer.parseInt before it can be passed in here again.
         */
        public void setGateway_netstatus(int gateway_netstatus) {
            this.gateway_netstatus = gateway_netstatus;
        }

        public String getStake_num() {
            return stake_num;
        }

        public void setStake_num(String stake_num) {
            this.stake_num = stake_num;
        }

        public String getStake_no() {
            return stake_no;
        }

        public void setStake_no(String stake_no) {
            this.stake_no = stake_no;
        }

        public String getOpma_manager_corp_name() {
            return opma_manager_corp_name;
        }

        public void setOpma_manager_corp_name(String opma_manager_corp_name) {
            this.opma_manager_corp_name = opma_manager_corp_name;
        }

        public String getOpma_clique_name() {
            return opma_clique_name;
        }

        public void setOpma_clique_name(String opma_clique_name) {
            this.opma_clique_name = opma_clique_name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
