// Stand-in for AMap's CameraUpdateFactory: moves, zooms and bounds fits of the stand-in map's camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, MapView view) {
                return new CameraPosition(target, zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, MapView view) {
                return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, MapView view) {
                return new CameraPosition(from.target, zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return fit(bounds, -1, -1, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return fit(bounds, width, height, padding);
    }

    /** Centres the bounds and takes the largest zoom at which they fit the map (or the given size) less padding. */
    private static CameraUpdate fit(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, MapView view) {
                double x1 = MapView.worldX(bounds.southwest.longitude), x2 = MapView.worldX(bounds.northeast.longitude);
                double y1 = MapView.worldY(bounds.northeast.latitude), y2 = MapView.worldY(bounds.southwest.latitude);
                LatLng centre = new LatLng(MapView.latitudeAt((y1 + y2) / 2), MapView.longitudeAt((x1 + x2) / 2));
                int w = (width > 0 ? width : view.getWidth()) - 2 * padding;
                int h = (height > 0 ? height : view.getHeight()) - 2 * padding;
                float zoom = from.zoom;
                if (w > 0 && h > 0) {
                    double tile = MapView.TILE * view.getResources().getDisplayMetrics().density;
                    double zx = x2 > x1 ? Math.log(w / ((x2 - x1) * tile)) / Math.log(2) : 20;
                    double zy = y2 > y1 ? Math.log(h / ((y2 - y1) * tile)) / Math.log(2) : 20;
                    // Nothing holds this zoom to the map's zoom range, unlike the SDK, which keeps
                    // the camera between its minimum and maximum zoom levels.
                    zoom = (float) Math.min(zx, zy);
                }
                return new CameraPosition(centre, zoom, from.tilt, from.bearing);
            }
        };
    }
}
