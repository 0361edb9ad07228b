package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * The answer of qljtApp/client/lwselect (road monitoring map): the categories of the drawer, the points
 * (events, toll stations, cameras, information boards) and the road works as lines.
 */
public class RoadMonitoring {
    /**
     * dlPoint entries carry no dictId, so the sjsb categories cannot select among them.
     */
    private List<SjsbBean> sjsb;
    private List<MapPointBean> mapPoint;
    private List<DlPointBean> dlPoint;

    public List<SjsbBean> getSjsb() {
        return sjsb;
    }

    public List<MapPointBean> getMapPoint() {
        return mapPoint;
    }

    public List<DlPointBean> getDlPoint() {
        return dlPoint;
    }

    public static class SjsbBean {
        private int dictId;
        private String dictName;
        private boolean isopen;

        public int getDictId() {
            return dictId;
        }

        public String getDictName() {
            return dictName;
        }

        public boolean isopen() {
            return isopen;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }
    }

    public static class MapPointBean {
        /**
         * This has the same shape as RoadMap.MapPonitBean but is a separate class. The coordinates
         * are strings, and parsing a null or empty one throws.
         */
        private String latitude;
        private String longitude;
        private int dictId;
        private int id;
        private String type;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getDictId() {
            return dictId;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /** one road work: its points as [longitude, latitude] */
    public static class DlPointBean {
        /**
         * Each inner list is [longitude, latitude]. Swap the two when building a LatLng, which
         * takes latitude first.
         */
        private List<List<Double>> list;

        public List<List<Double>> getList() {
            return list;
        }
    }
}
