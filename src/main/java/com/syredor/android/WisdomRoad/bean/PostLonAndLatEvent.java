/*
 * Bundles a longitude and a latitude as doubles, set together by the constructor and each
 * changeable through its setter.
 */
package com.syredor.android.WisdomRoad.bean;

public class PostLonAndLatEvent {
    private double longitude;
    private double latitude;

    /**
     * Longitude comes first: new PostLonAndLatEvent(a, b) stores a as longitude and b as latitude;
     * both are doubles, so swapping them compiles without error.
     */
    public PostLonAndLatEvent(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
