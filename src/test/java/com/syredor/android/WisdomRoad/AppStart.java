/*
 * Boots the app under Robolectric against the server from StandInServer and the MQTT broker, then
 * reports on the screen it ends on. Setup starts the server and the broker and publishes the
 * server's address as a system property; the test builds the first activity, follows up to five
 * started activities, runs each queued service other than Paho's MqttService through Broker.run,
 * then prints the visible texts and draws the decor view into a PNG. Each launch and each service
 * run is followed by settle, so replies and posted messages land before the next step.
 */
package com.syredor.android.WisdomRoad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server and the MQTT broker, boots the app from its manifest (the
 * Application, then the launcher activity, following the screens it opens, and running the services they start),
 * prints the visible text of the last screen and writes a PNG screenshot of it.
 * <p>
 * System properties: start.activity (a class name to open instead of the launcher), start.extras
 * ("key=value,key=value" string extras), start.png (the screenshot file, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port; address() then reports what the app has to use.
        server = StandInServer.start(0);
        Broker.start();
        System.setProperty("wisdomroad.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent intent;
        // An empty default selects the launcher intent; any other value is taken as an activity
        // class name inside the app's package.
        String name = System.getProperty("start.activity", "");
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
            // Extras are split on commas, then at the first '=': "a=1, b = x" gives a="1" and
            // b="x". Pairs with no '=' or a leading '=' are skipped, so an unset property (one
            // empty pair) adds nothing, and every value is a string.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        Activity activity = launch(intent);
        // At most five hops: each screen's next started activity is launched in turn, stopping
        // early when none was started or the intent names no component, as an implicit intent does
        // not.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        // Drains the application's queue of started services until it is empty, settling after
        // each one run.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (!MqttService.class.getName().equals(service.getComponent().getClassName())) { // bound by Broker.run
                Broker.run(service);
                settle();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " ===");
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        // The bitmap takes the decor view's laid-out size; createBitmap throws
        // IllegalArgumentException if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        // The intent must name a component; its class is loaded by name and cast unchecked to an
        // Activity type.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and becoming visible, so it is
        // on screen before settle runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    /** Lets the app's requests to the stand-in server come back and its delayed messages run. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 200 ms looper time and a 50 ms real sleep: 6 s of simulated time and
        // about 1.5 s of wall time, letting replies from other threads be posted and then handled.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static List<String> visibleTexts(View view, List<String> out) {
        // isShown also checks every ancestor, so a hidden branch is skipped whole.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so an empty input still prints what it asks
            // for.
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            // Blank texts are dropped and the rest trimmed, collected depth-first in tree order.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
