package com.syredor.android.WisdomRoad.bean;

/** Tells the patrol service to end the patrol. */
public class StopRoadWatchEvent {
}
