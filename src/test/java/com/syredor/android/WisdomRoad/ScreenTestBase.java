/*
 * Helpers that the screen tests share on top of AppTest. They give a shadow of the running
 * application, move the seeded road records onto today, and reach the map's private marker list
 * and screen projection by reflection, so tests can count markers and tap them as a finger would.
 */
package com.syredor.android.WisdomRoad;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the screen tests of the device, video, gantry, road and patrol screens share. */
public abstract class ScreenTestBase extends AppTest {

    protected static ShadowApplication shadowApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Moves the dates of the seeded road records (made on 2026-12-12) so that that day is today. */
    protected void roadRecordsOfToday() {
        // The day count may be of either sign, since plusDays moves the records back or forward
        // alike.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 12), LocalDate.now());
        for (String table : new String[]{"roadEvents", "roadWorks", "tollClosures", "roadNotices", "arounds"}) {
            for (JsonObject row : server.store.table(table)) {
                // The loop walks a copy of the entries, so rewriting values never touches the
                // entry set being iterated.
                for (Map.Entry<String, JsonElement> e : new ArrayList<>(row.entrySet())) {
                    // Objects, arrays and JSON nulls become an empty string, which never matches
                    // the date pattern and so is left alone.
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                    if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                        // Only the first ten characters are moved as a date and the rest is kept,
                        // so a seeded day followed by " 08:30" becomes today followed by " 08:30".
                        row.addProperty(e.getKey(), LocalDate.parse(v.substring(0, 10)).plusDays(days) + v.substring(10));
                    }
                }
            }
        }
    }

    /** Every marker on the map (the stand-in keeps them in its AMap). */
    @SuppressWarnings("unchecked")
    protected static List<Marker> markers(MapView map) {
        try {
            Field f = AMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            // The list is copied, so later markers the screen adds do not change a list a test
            // already holds.
            return new ArrayList<>((List<Marker>) f.get(map.getMap()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the map just above the marker's point (inside its icon). */
    protected static void tap(MapView map, Marker marker) {
        try {
            // toScreen is private to MapView and turns a map point into view pixels with the map's
            // current camera.
            Method m = MapView.class.getDeclaredMethod("toScreen", LatLng.class);
            m.setAccessible(true);
            PointF p = (PointF) m.invoke(map, marker.getPosition());
            long t = SystemClock.uptimeMillis();
            // Down and up are sent at the same point 50 ms apart, so no movement shows between
            // them and the map reads one tap.
            map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
            map.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
