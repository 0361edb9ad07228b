package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/** The handling steps of an event (EventScheduleProcess), as on the event map detail, with voice translation. */
public class TimeAxis {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * All step fields, getters and the state flag come from EventScheduleListBean, so changes
     * there reach this list too.
     */
    public static class ListBean extends RoadMap.RoadMapEventBean.EventScheduleListBean {
        private String translateText;
        /** marked for translation on the phone */
        private boolean translateState;

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateState(boolean translateState) {
            this.translateState = translateState;
        }
    }
}
