package com.syredor.android.WisdomRoad.bean;

/** One page of events of a kind (queryEventList): the emergencies page, its rows carried whole in extras. */
public class EventListBean extends EmergenciesBean {
}
