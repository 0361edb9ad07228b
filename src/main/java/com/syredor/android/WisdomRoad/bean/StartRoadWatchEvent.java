package com.syredor.android.WisdomRoad.bean;

/** Tells the patrol service a patrol starts. */
public class StartRoadWatchEvent {
}
