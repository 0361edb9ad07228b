package com.syredor.android.supervision.base;

import java.util.List;

/**
 * Answer of getCooperateOrganList: the units that can be party A of a service agreement.
 */
public class GetCooperateOrganListBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Getters only: a unit is filled by parsing the answer and never changed in code.
     */
    public static class DataDTO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
