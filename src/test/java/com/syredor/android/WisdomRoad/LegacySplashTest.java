package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.os.Looper;

import com.syredor.android.WisdomRoad.activity.LoginActivity;
import com.syredor.android.WisdomRoad.activity.RoadMainActivity;
import com.syredor.android.WisdomRoad.activity.StartActivity;
import com.syredor.android.WisdomRoad.receiver.LocationService;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;
import com.tortetix.lp.core.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the legacy splash (binds the phone, opens the home of the user's app code, or the login) and its position service. */
public class LegacySplashTest extends ScreenTestBase {

    @Test
    public void loggedInRoadUserIsBoundToThisPhoneAndGoesToTheRoadHome() {
        legacyLoggedInAs("zhaomin");
        StartActivity splash = launch(StartActivity.class, null);
        assertEquals(RoadMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
        waitUntil(() -> server.store.find("deviceIds", "userName", "zhaomin") != null);
        assertEquals(Utils.getPhoneCode(app), server.store.find("deviceIds", "userName", "zhaomin").get("deviceId").getAsString());
    }

    @Test
    public void nobodyLoggedInGoesToTheLogin() {
        StartActivity splash = launch(StartActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void positionServiceStartedByTheSplashTakesAFixNowAndEachMinute() {
        locatedAt(36.1901, 117.0902);
        launch(StartActivity.class, null);
        Intent started = shadowApp().getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        LocationService service = Robolectric.buildService(LocationService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        waitUntil(() -> GetWeatherUtil.latitude == 36.1901);
        assertEquals(117.0902, GetWeatherUtil.longitude, 1e-9);

        locatedAt(36.2002, 117.1003);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("no new fix within the minute", 36.1901, GetWeatherUtil.latitude, 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(36.2002, GetWeatherUtil.latitude, 1e-9);

        service.onDestroy();
        locatedAt(36.3003, 117.2004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("stopped: no more fixes", 36.2002, GetWeatherUtil.latitude, 1e-9);
    }
}
