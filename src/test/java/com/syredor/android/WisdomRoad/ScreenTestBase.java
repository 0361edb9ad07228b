package com.syredor.android.WisdomRoad;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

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

    /** Waits until the list holds the rows, then lays it out so that its rows exist. */
    protected static RecyclerView rows(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /** The row's view (laid out again when the list changed since, e.g. a screen that loads twice). */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.layout(0, 0, 720, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Stores what the legacy LoginActivity stores after the login of this legacy user. */
    protected User legacyLoggedInAs(String userName) {
        JsonObject record = server.store.find("legacyUsers", "userName", userName).deepCopy();
        record.remove("password");
        User user = new Gson().fromJson(record, User.class);
        MyApplication.getInstance().setUser(user);
        PreferencesUtils.putObject(app, "userinfo", user);
        PreferencesUtils.putBoolean(app, "isLogin", true);
        return user;
    }

    /** Moves the dates of the seeded road records (made on 2026-12-12) so that that day is today. */
    protected void roadRecordsOfToday() {
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 12), LocalDate.now());
        for (String table : new String[]{"roadEvents", "roadWorks", "tollClosures", "roadNotices", "arounds"}) {
            for (JsonObject row : server.store.table(table)) {
                for (Map.Entry<String, JsonElement> e : new ArrayList<>(row.entrySet())) {
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                    if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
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
            return new ArrayList<>((List<Marker>) f.get(map.getMap()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the map just above the marker's point (inside its icon). */
    protected static void tap(MapView map, Marker marker) {
        try {
            Method m = MapView.class.getDeclaredMethod("toScreen", LatLng.class);
            m.setAccessible(true);
            PointF p = (PointF) m.invoke(map, marker.getPosition());
            long t = SystemClock.uptimeMillis();
            map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
            map.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
