package com.syredor.android.WisdomRoad.bean;

/** A notice of the notice lists. */
public class EventNoticeBean {
}
