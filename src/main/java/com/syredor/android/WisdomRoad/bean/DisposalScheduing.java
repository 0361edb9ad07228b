/*
 * Holds one record made of a single OtherBean, a list of ScheduleBean entries, a list of FileBean
 * attachments and a finsh string, all reached through plain getters and setters that neither check
 * nor copy anything. Nothing here fills the object, so each part the caller never sets stays null.
 * The int, long and boolean fields in the nested types start at 0 or false. The toString methods
 * only join field values into text, so a null list or bean prints as the word null instead of
 * throwing.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

public class DisposalScheduing  {

    /**
     * Stored as a raw String and never parsed or checked here, so whatever flag or status it
     * carries is read by the code that uses it.
     */
    private String finsh;

    private OtherBean Other;

    /**
     * Kept by reference: getSchedule returns the same list object that setSchedule received, so a
     * change made through either side is visible to the other.
     */
    private List<ScheduleBean> Schedule;

    /**
     * Shares its list the same way as Schedule; an empty list and a null list can both occur, and
     * this class treats them no differently.
     */
    private List<FileBean> Attach;

    public String getFinsh() {
        return finsh;
    }

    public void setFinsh(String finsh) {
        this.finsh = finsh;
    }

    public OtherBean getOther() {
        return Other;
    }

    public void setOther(OtherBean Other) {
        this.Other = Other;
    }

    public List<ScheduleBean> getSchedule() {
        return Schedule;
    }

    public void setSchedule(List<ScheduleBean> Schedule) {
        this.Schedule = Schedule;
    }

    public List<FileBean> getAttach() {
        return Attach;
    }

    public void setAttach(List<FileBean> Attach) {
        this.Attach = Attach;
    }

    /**
     * Builds a one-line debug string in which finsh is quoted, while Other, Schedule and Attach
     * are printed through their own toString. For the lists this means each element's toString
     * inside brackets, for example Schedule=[ScheduleBean{...}, ScheduleBean{...}].
     */
    @Override
    public String toString() {
        return "DisposalScheduing{" +
                "finsh='" + finsh + '\'' +
                ", Other=" + Other +
                ", Schedule=" + Schedule +
                ", Attach=" + Attach +
                '}';
    }

    /**
     * Five String fields with no conversion, so times and pile numbers come in and go out exactly
     * as text; comparing or ordering them needs parsing somewhere else.
     */
    public static class OtherBean {
        private String AFFECT_LANE;
        private String ADD_TIME;
        private String START_PILE_NO;
        private String DETAIL_ADDRESS;
        private String END_PILE_NO;

        public String getAFFECT_LANE() {
            return AFFECT_LANE;
        }

        public void setAFFECT_LANE(String AFFECT_LANE) {
            this.AFFECT_LANE = AFFECT_LANE;
        }

        public String getADD_TIME() {
            return ADD_TIME;
        }

        public void setADD_TIME(String ADD_TIME) {
            this.ADD_TIME = ADD_TIME;
        }

        public String getSTART_PILE_NO() {
            return START_PILE_NO;
        }

        public void setSTART_PILE_NO(String START_PILE_NO) {
            this.START_PILE_NO = START_PILE_NO;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }

        public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
            this.DETAIL_ADDRESS = DETAIL_ADDRESS;
        }

        public String getEND_PILE_NO() {
            return END_PILE_NO;
        }

        public void setEND_PILE_NO(String END_PILE_NO) {
            this.END_PILE_NO = END_PILE_NO;
        }

        @Override
        public String toString() {
            return "OtherBean{" +
                    "AFFECT_LANE='" + AFFECT_LANE + '\'' +
                    ", ADD_TIME='" + ADD_TIME + '\'' +
                    ", START_PILE_NO='" + START_PILE_NO + '\'' +
                    ", DETAIL_ADDRESS='" + DETAIL_ADDRESS + '\'' +
                    '}';
        }
    }

    /**
     * EVENT_ID and ID are primitive ints, so a missing value reads as 0 and cannot be told apart
     * from a real id of 0, whereas the String fields read as null.
     */
    public static class ScheduleBean {

        private String DISPOSAL_PROCESS;
        private String SUBMITTER;
        private int EVENT_ID;
        private String ADDTIME;
        private int ID;

        public String getDISPOSAL_PROCESS() {
            return DISPOSAL_PROCESS;
        }

        public void setDISPOSAL_PROCESS(String DISPOSAL_PROCESS) {
            this.DISPOSAL_PROCESS = DISPOSAL_PROCESS;
        }

        public String getSUBMITTER() {
            return SUBMITTER;
        }

        public void setSUBMITTER(String SUBMITTER) {
            this.SUBMITTER = SUBMITTER;
        }

        public int getEVENT_ID() {
            return EVENT_ID;
        }

        public void setEVENT_ID(int EVENT_ID) {
            this.EVENT_ID = EVENT_ID;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * Numbers are printed bare and strings in single quotes, so an entry with EVENT_ID 12 and
         * SUBMITTER x prints EVENT_ID=12 and SUBMITTER='x'.
         */
        @Override
        public String toString() {
            return "ScheduleBean{" +
                    "DISPOSAL_PROCESS='" + DISPOSAL_PROCESS + '\'' +
                    ", SUBMITTER='" + SUBMITTER + '\'' +
                    ", EVENT_ID=" + EVENT_ID +
                    ", ADDTIME='" + ADDTIME + '\'' +
                    ", ID=" + ID +
                    '}';
        }
    }

    /**
     * Describes one attachment: besides its id, name, url and names, it holds changeable flags
     * (state, translateState) that start false and int values (position, time, type) that start at
     * 0.
     */
    public static class FileBean {

        private String id;
        private String name;
        private int position;
        private boolean state;
        private boolean translateState;
        private String translateText;
        private String thumbnailUrl;
        private int time;
        private int type;
        private String url;
        private String realName;
        /**
         * A long rather than an int like time, so it can hold values above 2147483647.
         */
        private long currenttime;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public long getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(long currenttime) {
            this.currenttime = currenttime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public boolean isTranslateState() {
            return translateState;
        }

        public void setTranslateState(boolean translateState) {
            this.translateState = translateState;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }


        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints currenttime first, ahead of id, so the output does not follow the order in which
         * the fields are declared.
         */
        @Override
        public String toString() {
            return "FileBean{" +
                    "currenttime=" + currenttime +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", position=" + position +
                    ", state=" + state +
                    ", translateState=" + translateState +
                    ", translateText='" + translateText + '\'' +
                    ", thumbnailUrl='" + thumbnailUrl + '\'' +
                    ", time=" + time +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", realName='" + realName + '\'' +
                    '}';
        }
    }
}
