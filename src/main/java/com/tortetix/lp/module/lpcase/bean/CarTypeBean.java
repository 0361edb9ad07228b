/*
 * Wraps the vehicle-type dictionary list. Each entry has an integer code, a display label and a
 * sort order, all exposed through getters only.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 车型字典
 */
public class CarTypeBean extends BaseBean {
    private List<LpDictDataEntityListDTO> lpDictDataEntityList;

    public List<LpDictDataEntityListDTO> getLpDictDataEntityList() {
        return lpDictDataEntityList;
    }

    public static class LpDictDataEntityListDTO {
        private int dictCode;
        private String dictLabel;
        /**
         * Returned as received; nothing here sorts the list by it.
         */
        private int dictSort;

        public int getDictCode() {
            return dictCode;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public int getDictSort() {
            return dictSort;
        }
    }
}
