/*
 * Lists road directions as pairs of an int id and a direction name under one list field.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 道路方向
 */
public class RoadDirectionBean extends BaseBean {
    /**
     * Null when absent; an entry id reads 0 if missing.
     */
    private List<LpRoadDirectionEntityListDTO> lpRoadDirectionEntityList;

    public List<LpRoadDirectionEntityListDTO> getLpRoadDirectionEntityList() {
        return lpRoadDirectionEntityList;
    }

    public static class LpRoadDirectionEntityListDTO {
        private int id;
        private String dirname;

        public int getId() {
            return id;
        }

        public String getDirname() {
            return dirname;
        }
    }
}
