package com.syredor.android.WisdomRoad.bean;

/** A row of the map screen's side menu. */
public class MainLeftBean {
}
