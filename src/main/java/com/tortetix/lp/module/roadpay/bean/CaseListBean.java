/*
 * A paged case list response. data carries a total count and the case entries, each with status
 * and type codes, a type name, org id, exploration time and road location.
 */
package com.tortetix.lp.module.roadpay.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 案件分页列表
 */
public class CaseListBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Int fields default to 0 when the key is missing, so a missing count reads the same as
         * zero.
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
            /**
             * The id is a long, so ids beyond the int range are held exactly.
             */
            private long id;
            private int status;
            private int lpType;
            private String lpTypeName;
            private String orgId;
            private String explorationTime;
            private String locationRoadCode;
            private String locationRoadName;
            /**
             * Direction arrives both as a name (dirName) and a code (locationDirCode), just as the
             * road comes as a code and a name.
             */
            private String dirName;
            private String locationDirCode;

            public long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getLpType() {
                return lpType;
            }

            public String getLpTypeName() {
                return lpTypeName;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getExplorationTime() {
                return explorationTime;
            }

            public String getLocationRoadCode() {
                return locationRoadCode;
            }

            public String getLocationRoadName() {
                return locationRoadName;
            }

            public String getDirName() {
                return dirName;
            }

            public String getLocationDirCode() {
                return locationDirCode;
            }
        }
    }
}
