package com.syredor.android.WisdomRoad;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.Properties;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The MQTT broker of the live updates and the rescue positions (moquette) beside the stand-in server, on loopback
 * at the port the app's clients name, taking the user name and password they send; and the host's part for the
 * app's services, which Robolectric does not run.
 */
public final class Broker {
    /**
     * A system property is JVM-wide, so it survives the class being loaded again in each
     * Robolectric sandbox, where a static field would start out unset.
     */
    private static final String RUNNING = "wisdomroad.broker";

    /**
     * Starts the broker once for the JVM: it outlives the tests, and Robolectric's sandboxes each load this class
     * anew (a system property tells them it runs).
     */
    public static void start() throws IOException {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        Properties config = new Properties();
        config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, "8084");
        // With anonymous clients refused, every connection goes through the authenticator below.
        config.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        config.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        try {
            // The password arrives as bytes and may be absent, so null is refused before it is
            // turned into a String.
            new Server().startServer(new MemoryConfig(config), null, null, (clientId, user, password) ->
                    StandInServer.MQTT_USERNAME.equals(user) && password != null
                            && StandInServer.MQTT_PASSWORD.equals(new String(password)), null);
        } catch (RuntimeException e) { // the port is taken, by the broker of another test run on this machine
            System.out.println("MQTT broker: " + e.getMessage() + ", the one there serves");
        }
        // Set even when the start failed, so later sandboxes use the broker already on the port
        // instead of trying it again.
        System.setProperty(RUNNING, StandInServer.BROKER);
    }

    /**
     * What Android does for a service the app started: Paho's MqttService is bound when its client asks (Robolectric
     * binds none by itself), and the service is created and started with the intent.
     */
    public static ServiceController<? extends Service> run(Intent started) throws ClassNotFoundException {
        mqttServiceBindable();
        // The intent must name its component, and that class must be a Service, or this throws.
        Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
        // Flags 0 and start id 1, as for the first start of the service.
        return Robolectric.buildService(cls, started).create().startCommand(0, 1);
    }

    /** Paho's MqttService, bound when its client asks. */
    public static void mqttServiceBindable() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent().setClassName(app, MqttService.class.getName());
        MqttService mqtt = Robolectric.buildService(MqttService.class, bind).create().get();
        // Registered before the client binds, so its bindService for this intent gets this
        // MqttService's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), mqtt.onBind(bind));
    }
}
