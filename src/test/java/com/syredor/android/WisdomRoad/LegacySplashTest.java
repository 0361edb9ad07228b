/*
 * Starts the legacy splash the way a launcher would and checks where it goes. A logged-in road
 * user is sent to the road home, and this phone's code is stored on the server as the user's
 * device binding. With nobody logged in, the splash goes to the login. The position service the
 * splash starts takes a fix at once and then one a minute until it is destroyed.
 * launchedFromItsIcon resolves the splash through the manifest's MAIN/LAUNCHER intent, so every
 * test fails if the splash loses its launcher entry.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.content.pm.ResolveInfo;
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

    /** The splash as the launcher starts it: its entry among the manifest's launcher entries. */
    private StartActivity launchedFromItsIcon() {
        // setPackage limits the query to this app's own launcher activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(StartActivity.class.getName())) {
                // The same MAIN/LAUNCHER intent, now pinned to the resolved class, is handed to
                // the splash, as it would be from its icon.
                return launch(StartActivity.class, main.setClassName(app, entry.activityInfo.name));
            }
        }
        throw new AssertionError("the legacy splash is no launcher entry");
    }

    @Test
    public void loggedInRoadUserIsBoundToThisPhoneAndGoesToTheRoadHome() {
        legacyLoggedInAs("zhaomin");
        StartActivity splash = launchedFromItsIcon();
        assertEquals(RoadMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
        // The binding reaches the server asynchronously, so the test waits for the stored row
        // before comparing its deviceId with this phone's code.
        waitUntil(() -> server.store.find("deviceIds", "userName", "zhaomin") != null);
        assertEquals(Utils.getPhoneCode(app), server.store.find("deviceIds", "userName", "zhaomin").get("deviceId").getAsString());
    }

    @Test
    public void nobodyLoggedInGoesToTheLogin() {
        StartActivity splash = launchedFromItsIcon();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void positionServiceStartedByTheSplashTakesAFixNowAndEachMinute() {
        // The location is set before the splash starts so the service's first fix reads these
        // coordinates. Fixes are observed through GetWeatherUtil's static latitude and longitude.
        locatedAt(36.1901, 117.0902);
        launchedFromItsIcon();
        Intent started = shadowApp().getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the service is built from the recorded
        // intent and onStartCommand is called by hand.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        waitUntil(() -> GetWeatherUtil.latitude == 36.1901);
        assertEquals(117.0902, GetWeatherUtil.longitude, 1e-9);

        locatedAt(36.2002, 117.1003);
        // 30 s of looper time is less than the minute, so the moved location is not picked up yet.
        // The next 31 s bring the total to 61 s, which passes the minute and yields the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("no new fix within the minute", 36.1901, GetWeatherUtil.latitude, 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(36.2002, GetWeatherUtil.latitude, 1e-9);

        // After onDestroy, another 61 s brings no fix, so destroying the service stops its
        // repeating timer.
        service.onDestroy();
        locatedAt(36.3003, 117.2004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("stopped: no more fixes", 36.2002, GetWeatherUtil.latitude, 1e-9);
    }
}
