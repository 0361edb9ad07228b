/*
 * Holds one page of the vehicle archive as parsed: code and msg report the result, and the inner
 * wrapper pairs a total count with the rows of this page. Every class here has getters only, so
 * the rows can be read but not changed.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of getQzCarList: one page of the vehicle archive.
 */
public class CarListBean {
    private int code;
    private String msg;
    private MyQzCarListDTO myQzCarList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MyQzCarListDTO getMyQzCarList() {
        return myQzCarList;
    }

    public static class MyQzCarListDTO {
        /**
         * Counts the whole result set, while list holds only this page, so the two differ whenever
         * more pages remain.
         */
        private int totalCount;
        private List<ListDTO> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private int id;
            private String carNum;
            private String deptName;
            private String model;
            private String insureCompany;
            /**
             * The insurance expiry stays as the server's text; nothing here parses or compares it,
             * so any expiry check must parse it first.
             */
            private String insureExpiredTime;

            public int getId() {
                return id;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getModel() {
                return model;
            }

            public String getInsureCompany() {
                return insureCompany;
            }

            public String getInsureExpiredTime() {
                return insureExpiredTime;
            }
        }
    }
}
