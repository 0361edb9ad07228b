// Stand-in for AMap's driving step: its length and its line.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private float distance;
    private final List<LatLonPoint> polyline = new ArrayList<>();

    /**
     * Always 0 in this stub, while AMap gives the step's length in metres.
     */
    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
