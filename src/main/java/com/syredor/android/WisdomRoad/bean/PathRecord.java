/*
 * Holds one patrol on the phone: ids, timing and length as strings, and the track as AMap
 * locations. addpoint appends to pathline, which starts empty, so points can be added at once.
 * startpoint and endpoint are separate fields that addpoint never changes, so callers set them
 * themselves.
 */
package com.syredor.android.WisdomRoad.bean;

import com.amap.api.location.AMapLocation;
import java.util.ArrayList;
import java.util.List;

/** A road patrol track kept on the phone (record.db) until the patrol is ended on the server. */
public class PathRecord {
    private int id;
    private String userId;
    private String recordId;
    /**
     * distance, duration and averagespeed are kept as text, so any arithmetic on them needs
     * parsing.
     */
    private String distance;
    private String duration;
    private String averagespeed;
    /**
     * date and endDate are text too, set apart from startpoint and endpoint.
     */
    private String date;
    private String endDate;
    private String endAddress;
    private List<AMapLocation> pathline = new ArrayList<>();
    private AMapLocation startpoint;
    private AMapLocation endpoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAveragespeed() {
        return averagespeed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public List<AMapLocation> getPathline() {
        return pathline;
    }

    /**
     * Replaces the list by reference: later addpoint calls append to the list passed in, which the
     * caller still holds.
     */
    public void setPathline(List<AMapLocation> pathline) {
        this.pathline = pathline;
    }

    public AMapLocation getStartpoint() {
        return startpoint;
    }

    public void setStartpoint(AMapLocation startpoint) {
        this.startpoint = startpoint;
    }

    public AMapLocation getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(AMapLocation endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Only extends the track; distance and duration are not recomputed from the new point.
     */
    public void addpoint(AMapLocation point) {
        pathline.add(point);
    }
}
