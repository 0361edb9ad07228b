/*
 * Wraps a single list of EventMessageBean records, each a flat set of twelve String fields such as
 * DIRECTION, BLOCK_LENGTH, PILENO, FINISH_DATE, ROAD_SECTION, WEATHER, DEPARTMENT_NAME and
 * DICT_NAME. The getter returns the very list the setter stored, so callers share it, and each
 * getter returns null for a field that was never set. EventMessageBean has the same fields as
 * EventInfoBean.ScheduleBean plus WEATHER, but the two are separate classes with no conversion
 * between them.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class EventInfoNewBean {

    private List<EventMessageBean> eventMessage;

    public List<EventMessageBean> getEventMessage() {
        return eventMessage;
    }

    public void setEventMessage(List<EventMessageBean> eventMessage) {
        this.eventMessage = eventMessage;
    }

    /**
     * Every field is a String, including FINISH_DATE and BLOCK_LENGTH, so sorting by date or
     * adding lengths needs parsing first, and the caller must deal with text that does not parse.
     */
    public static class EventMessageBean {

        private String hulan;
        private String DIRECTION;
        private String BLOCK_LENGTH;
        private String PILENO;
        private String FINISH_DATE;
        private String ROAD_SECTION;
        private String cheliang;
        private String NAME;
        private String WEATHER;
        private String DEPARTMENT_NAME;
        private String renyuan;
        private String DICT_NAME;

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public String getWEATHER() {
            return WEATHER;
        }

        public void setWEATHER(String WEATHER) {
            this.WEATHER = WEATHER;
        }

        public String getBLOCK_LENGTH() {
            return BLOCK_LENGTH;
        }

        public void setBLOCK_LENGTH(String BLOCK_LENGTH) {
            this.BLOCK_LENGTH = BLOCK_LENGTH;
        }

        public String getDIRECTION() {
            return DIRECTION;
        }

        public void setDIRECTION(String DIRECTION) {
            this.DIRECTION = DIRECTION;
        }

        public String getPILENO() {
            return PILENO;
        }

        public void setPILENO(String PILENO) {
            this.PILENO = PILENO;
        }

        public String getFINISH_DATE() {
            return FINISH_DATE;
        }

        public void setFINISH_DATE(String FINISH_DATE) {
            this.FINISH_DATE = FINISH_DATE;
        }

        public String getROAD_SECTION() {
            return ROAD_SECTION;
        }

        public void setROAD_SECTION(String ROAD_SECTION) {
            this.ROAD_SECTION = ROAD_SECTION;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getHulan() {
            return hulan;
        }

        public void setHulan(String hulan) {
            this.hulan = hulan;
        }

        public String getDICT_NAME() {
            return DICT_NAME;
        }

        public void setDICT_NAME(String DICT_NAME) {
            this.DICT_NAME = DICT_NAME;
        }

        public String getRenyuan() {
            return renyuan;
        }

        public void setRenyuan(String renyuan) {
            this.renyuan = renyuan;
        }

        public String getCheliang() {
            return cheliang;
        }

        public void setCheliang(String cheliang) {
            this.cheliang = cheliang;
        }
    }
}
