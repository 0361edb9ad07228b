/*
 * Turns an AMap driving route into map objects and takes them off again. The constructor converts
 * start and end to LatLng. addToMap builds one polyline from start, every step's points and end,
 * then adds start, end and optional through-point markers, keeping the line and markers in fields
 * so removeFromMap deletes exactly those objects. zoomToSpan reads the drawn line's points, so it
 * does nothing before addToMap or after removeFromMap. Subclasses override the three descriptor
 * methods to change the art.
 */
package com.syredor.android.WisdomRoad.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.syredor.android.WisdomRoad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the path's steps as one line, markers at the start, the end and the
 * points passed through. Subclasses choose the marker and line art.
 */
public class DrivingRouteOverlay {
    protected final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start, end;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;
    /**
     * Read only inside addToMap, so setNodeIconVisibility has to be called before it to make a
     * difference; markers already drawn stay.
     */
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        // Converted once here from the search API's LatLonPoint to the map's LatLng; a null start
        // or end throws at construction.
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
        // Kept by reference and may be null, which addToMap treats as no points passed through.
        this.throughPoints = throughPoints;
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.start);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.end);
    }

    /** the art of the route line; null draws it in plain colour */
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return null;
    }

    /** whether the markers of the points passed through are shown */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        // Steps are appended in the path's order, so the line runs start, step 1's points, step
        // 2's points and so on, then end; two steps of 3 and 4 points give a line of 9 points.
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        points.add(end);
        PolylineOptions options = new PolylineOptions().addAll(points).width(18).color(Color.parseColor("#537EDC"));
        // The method runs twice when it returns a texture, so an override should give an equal
        // descriptor on both calls; the width and colour are set in every case.
        if (getDriveBitmapDescriptor() != null) {
            options.setCustomTexture(getDriveBitmapDescriptor());
        }
        line = aMap.addPolyline(options);
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点").icon(getStartBitmapDescriptor())));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点").icon(getEndBitmapDescriptor())));
        // These markers get no title or icon, so the map's default marker is drawn for each.
        if (nodeIconVisible && throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))));
            }
        }
    }

    public void removeFromMap() {
        // The null checks let removeFromMap run before addToMap or more than once.
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    /** moves the camera so the whole route shows */
    public void zoomToSpan() {
        if (line == null) {
            return;
        }
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        // The bounds cover every point of the drawn line, including start and end; 50 is the
        // padding around them.
        for (LatLng p : line.getPoints()) {
            b.include(p);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
