package com.syredor.android.WisdomRoad.bean;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/** A new patrol fix from the patrol service: the location and its smoothed point, for the track. */
public class RedrawLineEvent {
    private AMapLocation aMapLocation;
    private LatLng mylocation;

    /**
     * Both references are kept as passed, with no null check. mylocation is the smoothed point,
     * not the raw fix.
     */
    public RedrawLineEvent(AMapLocation aMapLocation, LatLng mylocation) {
        this.aMapLocation = aMapLocation;
        this.mylocation = mylocation;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public LatLng getMylocation() {
        return mylocation;
    }
}
