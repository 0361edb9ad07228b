/*
 * Models the multi-event map answer as three parts filled independently: categories for the
 * drawer, points for the day and one full event detail. Points link to categories only through
 * matching dictId values. The detail and all its nested beans are Serializable, while the
 * top-level class, categories and points are not. TimeAxis.ListBean extends the schedule step
 * class here, so changing its fields also changes that answer.
 */
package com.syredor.android.WisdomRoad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of qljtApp/client/multipleEvents: the event categories of the map drawer, the event points of
 * the day, and the detail of the event the screen was opened for. RoadMapEventBean is also the answer of
 * onclickMap (one point's detail).
 */
public class RoadMap {
    private List<SelectBean> select;
    private List<MapPonitBean> mapPonit;
    /**
     * Null when the answer carries no detail, so check before reading viewInfo.
     */
    private RoadMapEventBean roadMapEvent;

    public List<SelectBean> getSelect() {
        return select;
    }

    public List<MapPonitBean> getMapPonit() {
        return mapPonit;
    }

    public RoadMapEventBean getRoadMapEvent() {
        return roadMapEvent;
    }

    /** one category of the drawer, shown on the map while open */
    public static class SelectBean {
        private int dictId;
        private String dictName;
        /**
         * False unless the answer sets it; setIsopen changes this instance in place, so a list
         * holding it sees the change at once.
         */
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

    /** one point of the map: its category (dictId), and the id and type that onclickMap takes */
    public static class MapPonitBean {
        /**
         * Coordinates are strings; a caller parses them, e.g. Double.parseDouble("31.8") before
         * building a LatLng, and null or malformed text throws there.
         */
        private String latitude;
        private String longitude;
        /**
         * A point with dictId 3 belongs to the SelectBean whose dictId is 3; nothing here enforces
         * that such a category exists.
         */
        private int dictId;
        private int id;
        /**
         * type is a plain string kept alongside id; no values are checked here.
         */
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

    public static class RoadMapEventBean implements Serializable {
        private ViewInfoBean viewInfo;
        /**
         * Null when the answer omits it; iterate only after a null check.
         */
        private List<EventScheduleListBean> eventScheduleList;

        public ViewInfoBean getViewInfo() {
            return viewInfo;
        }

        public List<EventScheduleListBean> getEventScheduleList() {
            return eventScheduleList;
        }

        /** the event's fields; startDate holds how long it has lasted, finishDate when it ends (is expected to) */
        public static class ViewInfoBean implements Serializable {
            private String title;
            /**
             * Both time fields are plain strings; nothing here parses or compares them.
             */
            private String startDate;
            private String finishDate;
            private String warningStatus;
            private String roadSection;
            private String startPileNo;
            private String blockLength;
            private String eventDescrible;
            private String receiveTime;
            /**
             * renyuan and cheliang are read as strings like every other detail field.
             */
            private String renyuan;
            private String cheliang;
            private String effectRangeName;
            private String expresswayName;
            private String direction;

            public String getTitle() {
                return title;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getFinishDate() {
                return finishDate;
            }

            public String getWarningStatus() {
                return warningStatus;
            }

            public String getRoadSection() {
                return roadSection;
            }

            public String getStartPileNo() {
                return startPileNo;
            }

            public String getBlockLength() {
                return blockLength;
            }

            public String getEventDescrible() {
                return eventDescrible;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getRenyuan() {
                return renyuan;
            }

            public String getCheliang() {
                return cheliang;
            }

            public String getEffectRangeName() {
                return effectRangeName;
            }

            public String getExpresswayName() {
                return expresswayName;
            }

            public String getDirection() {
                return direction;
            }
        }

        /** one step of the event's handling: text (10, 15, 16 from the centre), voice 13, photo 14, video 12 */
        public static class EventScheduleListBean implements Serializable {
            /**
             * attachType is a string, so matching the codes above needs string equality, e.g.
             * "14".equals(getAttachType()) for a photo; a switch on an int would need parsing
             * first.
             */
            private String attachType;
            private String messageContent;
            private String messageAddTime;
            private String sender;
            /**
             * Length is text as sent; any arithmetic on it needs parsing first.
             */
            private String attachFileLength;
            private String url;
            private String thumbnailurl;
            /** playing (voice), set on the phone */
            private boolean state;

            public String getAttachType() {
                return attachType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageAddTime() {
                return messageAddTime;
            }

            public String getSender() {
                return sender;
            }

            public String getAttachFileLength() {
                return attachFileLength;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnailurl() {
                return thumbnailurl;
            }

            public boolean isState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
