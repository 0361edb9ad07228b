/*
 * Models a travel-service response that keeps its own int code and message instead of extending
 * BaseBean. Its data holds eight int counters and a paged list; the list's total is text. Each
 * record gives an event id, start time, control type, reason, facility code, road, direction, pile
 * number and station name, all as text. Reading a record means walking data, then list, then
 * records, and each level can be null.
 */
package com.tortetix.lp.module.lpcase.bean;

import java.util.List;

/**
 * 出行服务：管控事件统计与分页列表
 */
public class TravelBean {
    /**
     * code reads 0 if absent; what a value means is decided outside this class.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int historicalSituation;
        private int currentSituation;
        private int tollStation;
        private int serviceArea;
        private int principalLine;
        private int overpassRoad;
        /**
         * close and limit are plain int counters like the others; all eight read 0 when absent.
         */
        private int close;
        private int limit;
        private ListBean list;

        public int getHistoricalSituation() {
            return historicalSituation;
        }

        public int getCurrentSituation() {
            return currentSituation;
        }

        public int getTollStation() {
            return tollStation;
        }

        public int getServiceArea() {
            return serviceArea;
        }

        public int getPrincipalLine() {
            return principalLine;
        }

        public int getOverpassRoad() {
            return overpassRoad;
        }

        public int getClose() {
            return close;
        }

        public int getLimit() {
            return limit;
        }

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * total is text while the counters above are ints, so numeric use needs parsing:
             * Integer.parseInt("25") gives 25, and it throws NumberFormatException on null or
             * non-digits.
             */
            private String total;
            private List<RecordsBean> records;

            public String getTotal() {
                return total;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {
                private String eventId;
                /**
                 * The start time is text and needs parsing before any time arithmetic.
                 */
                private String eventStartTime;
                private String controlTypeOutName;
                private String reasonType;
                private String controlFacilitiesCode;
                private String roadName;
                private String direction;
                private String startPileNo;
                private String stationName;

                public String getEventId() {
                    return eventId;
                }

                public String getEventStartTime() {
                    return eventStartTime;
                }

                public String getControlTypeOutName() {
                    return controlTypeOutName;
                }

                public String getReasonType() {
                    return reasonType;
                }

                public String getControlFacilitiesCode() {
                    return controlFacilitiesCode;
                }

                public String getRoadName() {
                    return roadName;
                }

                public String getDirection() {
                    return direction;
                }

                public String getStartPileNo() {
                    return startPileNo;
                }

                public String getStationName() {
                    return stationName;
                }
            }
        }
    }
}
