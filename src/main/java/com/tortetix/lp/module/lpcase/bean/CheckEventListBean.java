/*
 * Wraps one page of cases awaiting review: data holds a total count and this page's list. Each
 * list entry carries a long id, integer status and audit codes, a type name, an exploration time
 * string, and road and direction names with their codes.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 待审核案件分页列表
 */
public class CheckEventListBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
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
             * A long, unlike the int ids in the other beans here.
             */
            private long id;
            private int status;
            private int audit;
            private String lpTypeName;
            /**
             * Kept as a string; no date parsing happens here.
             */
            private String explorationTime;
            private String locationRoadCode;
            private String locationRoadName;
            private String dirName;
            /**
             * The direction has both a display name and a code, like the road's code and name
             * pair.
             */
            private String locationDirCode;

            public long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getAudit() {
                return audit;
            }

            public String getLpTypeName() {
                return lpTypeName;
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
