/*
 * Holds one response in memory: an int code, a message string and a list of DataDTO records. Each
 * record is a flat set of identifiers, names, numeric position values and int status fields. Every
 * field is private and is read or written only through its matching getter and setter, which store
 * and return values unchanged with no checks. Nothing is computed or validated here, so whoever
 * fills or reads a record decides what each value means and must handle fields that were never
 * set.
 */
package com.syredor.android.WisdomRoad.bean;

public class NewDeviceCheckListGantryBean {

    /**
     * A primitive int is never null: left unset it reads as 0, so a real 0 cannot be told apart
     * from a missing code.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers that loop over the records must check for
     * null first.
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

    /**
     * Returns the stored list reference itself, so entries added or removed through it change this
     * bean's data.
     */
    public java.util.List<DataDTO> getData() {
        return data;
    }

    public void setData(java.util.List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested record, so it can be created without an outer instance. It defines no equals
     * or hashCode, so two records holding the same values still compare unequal and cannot be
     * matched by value in a set.
     */
    public static class DataDTO {

        private String id;
        private String check_time;
        /**
         * lng, lat and stake_no are doubles here, unlike the String versions in
         * NewDeviceCheckListInfoBoardBean, so they read as 0.0 when never set and need no parsing.
         */
        private double lng;
        private double lat;
        private String stake_num;
        private double stake_no;
        private String name;
        /**
         * Primitive int status: it reads as 0 when unset, and its getter returns the int
         * unchanged.
         */
        private int gateway_netstatus;
        /**
         * direction is an int here, while the info-board record keeps road_direction as a String,
         * so code handling both record types cannot share one comparison.
         */
        private int direction;
        /**
         * The opma_ String fields start as null and their setters accept null, so display code
         * should guard each one.
         */
        private String opma_manager_corp_id;
        private String opma_manager_name;
        private String opma_manager_id;
        private String opma_clique_id;
        private String opma_clique_name;
        private String opma_manager_corp_name;
        private String opma_road_id;
        private String opma_road_name;

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getOpma_manager_corp_id() {
            return opma_manager_corp_id;
        }

        public void setOpma_manager_corp_id(String opma_manager_corp_id) {
            this.opma_manager_corp_id = opma_manager_corp_id;
        }

        public String getOpma_manager_id() {
            return opma_manager_id;
        }

        public void setOpma_manager_id(String opma_manager_id) {
            this.opma_manager_id = opma_manager_id;
        }

        public String getOpma_clique_id() {
            return opma_clique_id;
        }

        public void setOpma_clique_id(String opma_clique_id) {
            this.opma_clique_id = opma_clique_id;
        }

        public int getGateway_netstatus() {
            return gateway_netstatus;
        }

        public void setGateway_netstatus(int gateway_netstatus) {
            this.gateway_netstatus = gateway_netstatus;
        }

        public String getOpma_road_name() {
            return opma_road_name;
        }

        public void setOpma_road_name(String opma_road_name) {
            this.opma_road_name = opma_road_name;
        }

        public String getStake_num() {
            return stake_num;
        }

        public void setStake_num(String stake_num) {
            this.stake_num = stake_num;
        }

        public double getStake_no() {
            return stake_no;
        }

        public void setStake_no(double stake_no) {
            this.stake_no = stake_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpma_manager_corp_name() {
            return opma_manager_corp_name;
        }

        public void setOpma_manager_corp_name(String opma_manager_corp_name) {
            this.opma_manager_corp_name = opma_manager_corp_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpma_clique_name() {
            return opma_clique_name;
        }

        public void setOpma_clique_name(String opma_clique_name) {
            this.opma_clique_name = opma_clique_name;
        }

        public String getOpma_manager_name() {
            return opma_manager_name;
        }

        public void setOpma_manager_name(String opma_manager_name) {
            this.opma_manager_name = opma_manager_name;
        }

        public String getOpma_road_id() {
            return opma_road_id;
        }

        public void setOpma_road_id(String opma_road_id) {
            this.opma_road_id = opma_road_id;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }
}
