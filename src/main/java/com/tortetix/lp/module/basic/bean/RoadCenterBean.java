/*
 * Holds a road-center lookup result, read only through getters. It is a list of items, each with
 * names, a road code, location text, latitude and longitude, a pile number, contact and dispatcher
 * details, and its own list of named points. The fields are private and have no setters or
 * constructor, so they can only be set by reflection.
 */
package com.tortetix.lp.module.basic.bean;

import java.util.List;

/**
 * 道路中心线查询结果
 */
public class RoadCenterBean {
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public static class ItemsDTO {
        private String roadCenterName;
        private String roadName;
        private String roadCode;
        private String rcLocation;
        /**
         * Primitive, so an unset value reads as 0.0, not null.
         */
        private double lat;
        private double lng;
        private String pileno;
        private String centerContactName;
        private String centerContactPhone;
        private String dispatcherName;
        private String dispatcherPhone;
        /**
         * Points along this item's road; each point is a name plus a pile number.
         */
        private List<PointsDTO> points;

        public String getRoadCenterName() {
            return roadCenterName;
        }

        public String getRoadName() {
            return roadName;
        }

        public String getRoadCode() {
            return roadCode;
        }

        public String getRcLocation() {
            return rcLocation;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getPileno() {
            return pileno;
        }

        public String getCenterContactName() {
            return centerContactName;
        }

        public String getCenterContactPhone() {
            return centerContactPhone;
        }

        public String getDispatcherName() {
            return dispatcherName;
        }

        public String getDispatcherPhone() {
            return dispatcherPhone;
        }

        public List<PointsDTO> getPoints() {
            return points;
        }

        /**
         * Nested in the item, separate from the item's own pileno.
         */
        public static class PointsDTO {
            private String name;
            private String pileno;

            public String getName() {
                return name;
            }

            public String getPileno() {
                return pileno;
            }
        }
    }
}
