package com.syredor.android.WisdomRoad.bean;

/** Posted when an event changed state, so the event lists reload. */
public class RefshEvent {
}
