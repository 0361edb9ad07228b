package com.syredor.android.supervision;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syredor.android.WisdomRoad.Broker;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.supervision.Service.QlocationService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the position reporting service of a rescue under way, started from the home screen for the phone the
 * dispatch server names, reporting to the rescue server through the MQTT broker.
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

    private volatile boolean linked;

    /** The link state that the service posts to the screens. */
    @Subscribe
    public void onLink(String json) {
        linked |= "{\"linkType\":1}".equals(json);
    }

    @Test
    public void positionOfARescueUnderWayReachesTheRescueServer() throws Exception {
        BlockingQueue<String> positions = new LinkedBlockingQueue<>();
        try (MqttClient rescueServer = StandInServer.brokerClient("rescueServer" + System.nanoTime())) {
            rescueServer.subscribe("sunshineRescue/linkApp/13800000001", (topic, message) -> positions.add(message.toString()));
            loggedInAs("13800000001");
            locatedAt(36.7012, 117.1583);
            launch(HomePageActivity.class, null);
            EventBus.getDefault().register(this);
            ServiceController<?> reporting = Broker.run(next(true)); // the service the home started for the phone
            // the link comes up before the first fix, which comes a moment later on the main looper
            for (long end = System.currentTimeMillis() + 10_000; !linked && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            waitUntil(() -> !positions.isEmpty());
            JsonObject position = JsonParser.parseString(positions.peek()).getAsJsonObject();
            assertEquals("36.7012", position.get("latitude").getAsString());
            assertEquals("117.1583", position.get("longitude").getAsString());
            assertEquals("R9001", position.get("rescueId").getAsString());
            assertEquals("E20240601001", position.get("eventId").getAsString());
            assertEquals("13800000001", position.get("phone").getAsString());
            reporting.destroy();
            rescueServer.disconnect();
        }
    }

    @Test
    public void reportingStopsForAPhoneWithoutOne() {
        loggedInAs("13800000002");
        launch(HomePageActivity.class, null);
        next(false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void serviceRestartedWithoutItsIntentLinksAtItsFirstFix() throws Exception {
        locatedAt(36.7012, 117.1583);
        Field client = QlocationService.class.getDeclaredField("mqttAndroidClient");
        client.setAccessible(true);
        client.set(null, null); // the system restarts the service in a new process: no client yet
        EventBus.getDefault().register(this);
        Broker.mqttServiceBindable();
        ServiceController<QlocationService> reporting = Robolectric.buildService(QlocationService.class).create();
        reporting.get().onStartCommand(null, 0, 1); // the restart of a sticky service
        waitUntil(() -> linked); // the first fix links it
        reporting.destroy();
    }
}
