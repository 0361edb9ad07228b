// Stand-in for AMap's MapView (the map is a native renderer): a plain view that draws a background, the lines,
// the markers (their icons, or dots) and the my-location dot at their places for the camera, with no tiles;
// a tap on a marker or on the map calls the map's listeners, and a marker's info window shows as a child view.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws the lines, then the markers, then the my-location dot, flat on a plain background, using a
 * Web Mercator projection centred on the camera target; tilt and bearing are ignored.
 */
public class MapView extends FrameLayout {
    static final double TILE = 256;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View infoView;
    private boolean loaded;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing, so no map state is saved or restored, unlike the SDK's
     * MapView, which needs them to run its renderer and restore its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    // Web Mercator: a point's place on the world square of side 1.

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitudeAt(double x) {
        return x * 360 - 180;
    }

    static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double scale() {
        return TILE * density * Math.pow(2, map.camera.zoom);
    }

    PointF toScreen(LatLng p) {
        double s = scale();
        return new PointF((float) (getWidth() / 2.0 + (worldX(p.longitude) - worldX(map.camera.target.longitude)) * s),
                (float) (getHeight() / 2.0 + (worldY(p.latitude) - worldY(map.camera.target.latitude)) * s));
    }

    private LatLng fromScreen(float x, float y) {
        double s = scale();
        return new LatLng(latitudeAt(worldY(map.camera.target.latitude) + (y - getHeight() / 2.0) / s),
                longitudeAt(worldX(map.camera.target.longitude) + (x - getWidth() / 2.0) / s));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            post(() -> {
                if (map.mapLoadedListener != null) {
                    map.mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            if (!line.isVisible() || points.size() < 2) {
                continue;
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            PointF a = toScreen(points.get(0));
            for (int i = 1; i < points.size(); i++) {
                PointF b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                a = b;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            PointF p = toScreen(m.getPosition());
            Bitmap icon = icon(m.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() * m.getAnchorU(), p.y - icon.getHeight() * m.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
        if (map.myLocation != null && map.myLocationStyle.isMyLocationShowing()) {
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            Bitmap icon = icon(map.myLocationStyle.getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.rgb(30, 120, 230));
                canvas.drawCircle(p.x, p.y, 7 * density, paint);
            }
        }
    }

    private Bitmap icon(BitmapDescriptor d) {
        return d == null ? null : d.getBitmap(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    /** A tap on a marker calls the marker listener (its info window opens unless the listener returns true); else the map listener. */
    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            if (m.isVisible() && m.getPosition() != null && hit(m, x, y)) {
                boolean handled = map.markerClickListener != null && map.markerClickListener.onMarkerClick(m);
                if (!handled) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        if (map.infoMarker != null) {
            map.infoMarker.hideInfoWindow();
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private boolean hit(Marker m, float x, float y) {
        PointF p = toScreen(m.getPosition());
        Bitmap icon = icon(m.getIcon());
        if (icon == null) {
            return Math.hypot(x - p.x, y - p.y) <= 16 * density;
        }
        float left = p.x - icon.getWidth() * m.getAnchorU(), top = p.y - icon.getHeight() * m.getAnchorV();
        return x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight();
    }

    /** The info window of the marker (the adapter's view, else its title and snippet), or none for null. */
    void showInfoWindow(Marker marker) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (marker == null) {
            return;
        }
        View v = null;
        if (map.infoWindowAdapter != null) {
            v = map.infoWindowAdapter.getInfoWindow(marker);
            if (v == null) {
                v = map.infoWindowAdapter.getInfoContents(marker);
                if (v != null) {
                    v.setBackgroundColor(Color.WHITE);
                }
            }
        }
        if (v == null && marker.getTitle() != null) {
            TextView text = new TextView(getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            int pad = (int) (6 * density);
            text.setPadding(pad, pad, pad, pad);
            v = text;
        }
        if (v != null) {
            infoView = v;
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker m = map.infoMarker;
        if (infoView != null && m != null && m.getPosition() != null) {
            PointF p = toScreen(m.getPosition());
            Bitmap icon = icon(m.getIcon());
            float above = icon == null ? 6 * density : icon.getHeight() * m.getAnchorV();
            int l = (int) (p.x - infoView.getMeasuredWidth() / 2f);
            int t = (int) (p.y - above - infoView.getMeasuredHeight());
            infoView.layout(l, t, l + infoView.getMeasuredWidth(), t + infoView.getMeasuredHeight());
        }
    }
}
