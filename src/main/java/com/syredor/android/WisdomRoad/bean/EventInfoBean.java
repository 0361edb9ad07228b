/*
 * Pairs a list of ScheduleBean records with a list of AttachBean records, each set and read as a
 * whole list by reference. ScheduleBean is made only of Strings, keeping direction, block length,
 * pile number, finish date, road section and names as raw text. AttachBean mixes Strings with the
 * ints SIZE, ID and REL_ID. No method converts or validates either list, and nothing ties an
 * attachment's REL_ID to an entry in Schedule.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class EventInfoBean {


    /**
     * Schedule and Attach are the same field names that DisposalScheduing uses, but the element
     * types here are different classes, so the two beans cannot be swapped for each other.
     */
    private List<ScheduleBean> Schedule;
    private List<AttachBean> Attach;

    public List<ScheduleBean> getSchedule() {
        return Schedule;
    }

    public void setSchedule(List<ScheduleBean> Schedule) {
        this.Schedule = Schedule;
    }

    public List<AttachBean> getAttach() {
        return Attach;
    }

    public void setAttach(List<AttachBean> Attach) {
        this.Attach = Attach;
    }

    /**
     * Eleven String fields and no numbers, so FINISH_DATE and BLOCK_LENGTH must be parsed by
     * whoever compares or adds them; unlike EventInfoNewBean.EventMessageBean, it has no WEATHER
     * field.
     */
    public static class ScheduleBean {

        private String hulan;
        private String DIRECTION;
        private String BLOCK_LENGTH;
        private String PILENO;
        private String FINISH_DATE;
        private String ROAD_SECTION;
        private String cheliang;
        private String NAME;
        private String DEPARTMENT_NAME;
        private String renyuan;
        private String DICT_NAME;

        public String getDIRECTION() {
            return DIRECTION;
        }

        public void setDIRECTION(String DIRECTION) {
            this.DIRECTION = DIRECTION;
        }

        public String getHulan() {
            return hulan;
        }

        public void setHulan(String hulan) {
            this.hulan = hulan;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getBLOCK_LENGTH() {
            return BLOCK_LENGTH;
        }

        public void setBLOCK_LENGTH(String BLOCK_LENGTH) {
            this.BLOCK_LENGTH = BLOCK_LENGTH;
        }

        public String getDICT_NAME() {
            return DICT_NAME;
        }

        public void setDICT_NAME(String DICT_NAME) {
            this.DICT_NAME = DICT_NAME;
        }

        public String getROAD_SECTION() {
            return ROAD_SECTION;
        }

        public void setROAD_SECTION(String ROAD_SECTION) {
            this.ROAD_SECTION = ROAD_SECTION;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public String getFINISH_DATE() {
            return FINISH_DATE;
        }

        public void setFINISH_DATE(String FINISH_DATE) {
            this.FINISH_DATE = FINISH_DATE;
        }

        public String getCheliang() {
            return cheliang;
        }

        public void setCheliang(String cheliang) {
            this.cheliang = cheliang;
        }

        public String getPILENO() {
            return PILENO;
        }

        public void setPILENO(String PILENO) {
            this.PILENO = PILENO;
        }

        public String getRenyuan() {
            return renyuan;
        }

        public void setRenyuan(String renyuan) {
            this.renyuan = renyuan;
        }
    }

    /**
     * SIZE, ID and REL_ID are ints that default to 0, and SIZE cannot go above 2147483647; UNIT is
     * a separate String kept beside SIZE.
     */
    public static class AttachBean {

        private String UNIT;
        private int SIZE;
        private int ID;
        private int REL_ID;
        private String TYPE;
        private String URL;
        private String NAME;

        public String getUNIT() {
            return UNIT;
        }

        public void setUNIT(String UNIT) {
            this.UNIT = UNIT;
        }

        public int getSIZE() {
            return SIZE;
        }

        public void setSIZE(int SIZE) {
            this.SIZE = SIZE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getREL_ID() {
            return REL_ID;
        }

        public void setREL_ID(int REL_ID) {
            this.REL_ID = REL_ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
