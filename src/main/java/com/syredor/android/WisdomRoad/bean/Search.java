package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/searchText: one page of the facilities whose name holds the text.
 */
public class Search {
    private List<ListBean> list;
    private int pageIndex;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    /** type: the kind of facility; type1: its device type */
    public static class ListBean {
        /**
         * All fields are text. A facility with a null or empty coordinate cannot go on the map
         * unchecked, because Double.parseDouble throws on it.
         */
        private String name;
        private String type;
        private String type1;
        private String deptName;
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType1() {
            return type1;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
