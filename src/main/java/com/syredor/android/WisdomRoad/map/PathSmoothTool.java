package com.syredor.android.WisdomRoad.map;

import com.amap.api.maps.model.LatLng;

/**
 * Smooths a track of GPS fixes with a Kalman filter: each new fix is weighed against the last point by the
 * filter's running uncertainty, so jumps of single bad fixes are damped.
 */
public class PathSmoothTool {
    /** process noise and measurement noise (degrees squared) */
    private static final double Q = 1e-8, R = 1e-8;
    /** the estimate's uncertainty, carried from point to point */
    private double p = 1e-8;

    /** The filtered position of curLoc, given the last (filtered) point lastLoc. */
    public LatLng kalmanFilterPoint(LatLng lastLoc, LatLng curLoc) {
        // The first fix of a track has no last point and comes back unfiltered.
        if (lastLoc == null || curLoc == null) {
            return curLoc;
        }
        // p carries over between calls, so use one instance per track. With Q = R = 1e-8 the first
        // call gives k = 2/3, and k settles near 0.62.
        p = p + Q;
        double k = p / (p + R);
        LatLng point = new LatLng(lastLoc.latitude + k * (curLoc.latitude - lastLoc.latitude),
                lastLoc.longitude + k * (curLoc.longitude - lastLoc.longitude));
        p = (1 - k) * p;
        return point;
    }
}
