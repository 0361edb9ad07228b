/*
 * Plain bean holding a list of resource-path entries, each pairing a path string with an integer
 * type.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

public class ResPathsBean {

    private List<ResPathsDTO> resPaths;

    public List<ResPathsDTO> getResPaths() {
        return resPaths;
    }

    public void setResPaths(List<ResPathsDTO> resPaths) {
        this.resPaths = resPaths;
    }

    public static class ResPathsDTO {
        private String respath;
        /**
         * Stored as given; nothing here checks or limits its value, and it starts at 0.
         */
        private int type;

        public String getRespath() {
            return respath;
        }

        public void setRespath(String respath) {
            this.respath = respath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
