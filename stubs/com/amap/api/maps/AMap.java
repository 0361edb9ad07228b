// Stand-in for AMap's map controller (the map is a native renderer): keeps the markers, lines, camera,
// info window and my-location state that the stand-in MapView draws, and calls the code's listeners.
package com.amap.api.maps;

import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    /** AMap opens on Beijing at zoom 10 until the code moves the camera. */
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    Marker infoMarker;
    InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;

    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    private boolean myLocationEnabled;
    private boolean located;
    private LocationSource locationSource;
    private AMapLocationClient locationClient;
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!myLocationEnabled || location == null) {
                return;
            }
            myLocation = location;
            int type = myLocationStyle.getMyLocationType();
            boolean follow = type == MyLocationStyle.LOCATION_TYPE_FOLLOW || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                    || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
            // For the two rotate types this only re-centres the camera and leaves the bearing as
            // it is, unlike the SDK, which also turns the map or the dot with the device's
            // heading.
            if (follow || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !located)) {
                located = true;
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            } else {
                refresh();
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view);
        refresh();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Jumps straight to the new camera and calls onFinish before returning, unlike the SDK, which
     * animates over durationMs and calls onFinish only when the animation ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            bounds.include(o.getPosition());
        }
        if (moveToCenter && !options.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        refresh();
        return line;
    }

    /** The markers (shown or hidden) whose position lies inside the map's area. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> found = new ArrayList<>();
        for (Marker m : markers) {
            PointF p = view.toScreen(m.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight() && view.getWidth() > 0) {
                found.add(m);
            }
        }
        return found;
    }

    /** Removes every marker, line and info window, and the my-location dot (until its next fix). */
    public void clear() {
        clear(false);
    }

    public void clear(boolean keepMyLocation) {
        markers.clear();
        polylines.clear();
        infoWindow(infoMarker, false);
        if (!keepMyLocation) {
            myLocation = null;
        }
        refresh();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        refresh();
    }

    public void setMyLocationType(int type) {
        myLocationStyle.myLocationType(type);
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Shows the user's position: from the LocationSource when one is set, else from a location client of the map's own. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            located = false;
            if (locationSource != null) {
                locationSource.activate(myLocationListener);
            } else {
                int type = myLocationStyle.getMyLocationType();
                locationClient = new AMapLocationClient(view.getContext());
                locationClient.setLocationOption(new AMapLocationClientOption().setNeedAddress(false)
                        .setOnceLocation(type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE)
                        .setInterval(1000));
                locationClient.setLocationListener(location -> {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        myLocationListener.onLocationChanged(location);
                    }
                });
                locationClient.startLocation();
            }
        } else {
            if (locationSource != null) {
                locationSource.deactivate();
            }
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            myLocation = null;
            refresh();
        }
    }

    /** Traffic, custom styles, indoor maps and map text are tile layers: the stand-in draws no tiles. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapCustomEnable(boolean enabled) {
    }

    public void showIndoorMap(boolean enabled) {
    }

    public void showMapText(boolean enabled) {
    }

    // Stand-in hooks for Marker and Polyline (the real SDK links them to its renderer).

    /** The SDK may be called from any thread (the code adds markers from worker threads): the view is redrawn on its own. */
    public void refresh() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            view.post(this::refresh);
            return;
        }
        view.requestLayout();
        view.invalidate();
    }

    public void remove(Object overlay) {
        if (overlay == infoMarker) {
            infoWindow(infoMarker, false);
        }
        markers.remove(overlay);
        polylines.remove(overlay);
        refresh();
    }

    public Marker infoWindowMarker() {
        return infoMarker;
    }

    public void infoWindow(Marker marker, boolean show) {
        if (show) {
            infoMarker = marker;
            view.showInfoWindow(marker);
        } else if (marker != null && marker == infoMarker) {
            infoMarker = null;
            view.showInfoWindow(null);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
    }
}
