// Stand-in for AMap's TraceOverlay: a corrected track drawn as one line on the map, with its distance.
package com.amap.api.trace;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {
    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private Polyline line;
    private int distance;

    public TraceOverlay(AMap map) {
        this.map = map;
    }

    public void add(List<LatLng> segment) {
        points.addAll(segment);
        if (line == null) {
            line = map.addPolyline(new PolylineOptions().addAll(points).width(20).color(Color.rgb(0, 150, 255)));
        } else {
            line.setPoints(points);
        }
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
