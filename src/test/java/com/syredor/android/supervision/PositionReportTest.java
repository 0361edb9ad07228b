package com.syredor.android.supervision;

import android.content.Intent;

import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.supervision.Service.QlocationService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the position reporting service of a rescue under way, started from the home screen for the phone the
 * dispatch server names (the MQTT broker it reports to can't be had: the service itself is not run).
 */
public class PositionReportTest extends SupervisionTest {

    private static Intent next(boolean started) {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = started ? shadow.getNextStartedService() : shadow.getNextStoppedService()) != null) {
                if (QlocationService.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void reportingStartsForAPhoneWithARescueUnderWay() {
        loggedInAs("13800000001");
        launch(HomePageActivity.class, null);
        Intent service = next(true);
        assertEquals("R9001", service.getStringExtra("rescueId"));
        assertEquals("E20240601001", service.getStringExtra("eventId"));
        assertEquals("13800000001", service.getStringExtra("phone"));
    }

    @Test
    public void reportingStopsForAPhoneWithoutOne() {
        loggedInAs("13800000002");
        launch(HomePageActivity.class, null);
        next(false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
