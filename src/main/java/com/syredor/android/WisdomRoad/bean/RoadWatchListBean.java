/*
 * Carries one page of the user's patrols; no field has a setter, so every value comes from the
 * answer as filled.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** One page of the user's road patrols (aroundList); aroundType 0 = still open, 1 = ended. */
public class RoadWatchListBean {
    private int pageIndex;
    private int total;
    private List<ListBean> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * 0 when the answer omits the id.
         */
        private int id;
        private String time1;
        private String time2;
        /**
         * Compared as text: "0".equals(getAroundType()) for an open patrol, "1" for an ended one;
         * other values match neither.
         */
        private String aroundType;
        /**
         * Mileage, start and end are strings as sent; no parsing happens here.
         */
        private String mileage;
        private String aroundRoadStart;
        private String aroundRoadEnd;

        public int getId() {
            return id;
        }

        public String getTime1() {
            return time1;
        }

        public String getTime2() {
            return time2;
        }

        public String getAroundType() {
            return aroundType;
        }

        public String getMileage() {
            return mileage;
        }

        public String getAroundRoadStart() {
            return aroundRoadStart;
        }

        public String getAroundRoadEnd() {
            return aroundRoadEnd;
        }
    }
}
