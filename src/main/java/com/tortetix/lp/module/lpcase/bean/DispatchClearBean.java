/*
 * Wraps a list of dispatch-and-clear events. Each entry gives an id, title, type, start date,
 * direction code and name, expressway name, pile number and detailed address, all as text.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 调度清障事件（七个节点）
 */
public class DispatchClearBean extends BaseBean {
    /**
     * Null, not empty, when nothing filled it.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String eventId;
        private String eventTitle;
        private String eventType;
        /**
         * The start date stays text, so any date comparison or arithmetic needs parsing first.
         */
        private String startDate;
        private String direction;
        private String dirname;
        private String expresswayName;
        /**
         * startPileNo and START_PILE_NO are two separate fields with separate getters. A value in
         * one never shows up in the other, so read the one the source actually fills.
         */
        private String startPileNo;
        private String START_PILE_NO;
        private String DETAIL_ADDRESS;

        public String getEventId() {
            return eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventType() {
            return eventType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDirection() {
            return direction;
        }

        public String getDirname() {
            return dirname;
        }

        public String getExpresswayName() {
            return expresswayName;
        }

        public String getStartPileNo() {
            return startPileNo;
        }

        public String getSTART_PILE_NO() {
            return START_PILE_NO;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }
    }
}
