/*
 * Holds history records found by id number. Each record gives a name, phone, car number, address,
 * employer, and a dictionary label with its int code.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 按证件号查到的历史车主信息
 */
public class PartyInfoListBean extends BaseBean {
    /**
     * Null, not empty, when no record came back.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String name;
        private String phone;
        private String carNumber;
        private String address;
        /**
         * dictLabel and dictCode are separate fields. dictCode reads 0 when missing, which a
         * getter cannot tell apart from a real 0.
         */
        private String dictLabel;
        private int dictCode;
        private String employer;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public int getDictCode() {
            return dictCode;
        }

        public String getEmployer() {
            return employer;
        }
    }
}
