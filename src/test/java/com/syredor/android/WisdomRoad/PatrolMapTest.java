/*
 * Runs road patrols on the patrol map and on the patrol list against the test server. The first
 * test drives a whole patrol: the first fix, the start dialog with a typed address, the
 * RoadWatchService that saves the track every 3 minutes, and the end, which sends the track and
 * deletes the local record. RxJava's computation scheduler is swapped for a TestScheduler so those
 * saves can be forced, and looper time is moved with idle(). Real sleeps are needed only because
 * the map button ignores a second tap within 2 s of wall-clock time. The second test seeds a local
 * record of an unfinished patrol and closes it from the list.
 */
package com.syredor.android.WisdomRoad;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.PatrolDialogActivity;
import com.syredor.android.WisdomRoad.activity.PatrolMap2Activity;
import com.syredor.android.WisdomRoad.activity.RoadWatchActivity;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.db.RecordDao;
import com.syredor.android.WisdomRoad.receiver.RoadWatchService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the road patrols (list, start, the track saved every 3 minutes and sent, the end) and closing one left open. */
public class PatrolMapTest extends DispatchTestBase {

    @After
    public void resetTime() {
        // Puts back the real computation scheduler for later tests and resets the static
        // MyConstant.isOneIn to true, so no test starts with a value a patrol left behind.
        RxJavaHooks.reset();
        MyConstant.isOneIn = true;
    }

    @Test
    public void patrolIsTrackedSavedEveryThreeMinutesAndEnded() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // Installed before the map launches so every computation-scheduler timer the patrol
        // creates runs on this clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        dispatcher();
        PatrolMap2Activity map = launch(PatrolMap2Activity.class, null);
        CompoundButton button = map.findViewById(R.id.locationbtn);
        idle(100); // the first fix

        // The tap time is kept because the 2 s guard counts real time, not looper time.
        long tapped = System.currentTimeMillis();
        click(button); // the fix has no address: the user types it
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("京沪高速K402+300");
        afterTwoSeconds(tapped); // the button takes no second tap within 2 s
        press(DialogInterface.BUTTON_POSITIVE);
        long started = System.currentTimeMillis();
        assertTrue(button.isChecked());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RoadWatchService.class.getName(), start.getComponent().getClassName());

        // The service is only recorded, so it is built from that intent and started by hand.
        ServiceController<RoadWatchService> service = Robolectric.buildService(RoadWatchService.class, start).create().startCommand(0, 1);
        // The start is answered once the server holds a patrol for user 2001. Its aroundId is also
        // the key of the local track record.
        waitUntil(() -> server.store.find("arounds", "userId", "2001") != null);
        JsonObject patrol = server.store.find("arounds", "userId", "2001");
        assertEquals("京沪高速K402+300", patrol.get("address").getAsString());
        String id = patrol.get("aroundId").getAsString();

        // Eight fixes 0.001° of latitude apart, about 111 m each, give the track a distance above
        // zero.
        for (int i = 1; i <= 8; i++) { // the phone moves south along the road, a fix every 2 s
            locatedAt(36.7325 - i * 0.001, 117.0312);
            idle(2000);
        }
        // Each poll jumps the clock 181 s, just past the 3-minute period, until a save has sent a
        // non-empty keyLine.
        waitUntil(() -> { // the save every 3 minutes, once the start was answered
            clock.advanceTimeBy(181, TimeUnit.SECONDS);
            return patrol.has("keyLine") && !patrol.get("keyLine").getAsString().isEmpty();
        });
        assertNotNull("the track is kept on the phone", new RecordDao(app).queryRecordById("2001", id));
        // A periodic save leaves endTime empty because the patrol is still running.
        assertEquals("", patrol.get("endTime").getAsString());
        assertTrue(Integer.parseInt(patrol.get("keyDistance").getAsString()) > 0);

        afterTwoSeconds(started);
        click(button);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent done = nextStarted();
        assertEquals(PatrolDialogActivity.class.getName(), done.getComponent().getClassName());
        assertFalse(patrol.get("endTime").getAsString().isEmpty());
        // The distance the end screen receives, rounded, must equal the keyDistance the server
        // stored; for example, 812.4 rounds to 812.
        assertEquals(patrol.get("keyDistance").getAsString(), String.valueOf(Math.round(Double.parseDouble(done.getStringExtra("distance")))));
        assertNull("sent, so no longer kept", new RecordDao(app).queryRecordById("2001", id));
        service.destroy();
    }

    private static void afterTwoSeconds(long since) throws InterruptedException {
        // Sleeps until 2.1 s after the given time, or not at all if that moment has passed. The
        // 100 ms margin keeps the next tap past the 2 s guard.
        Thread.sleep(Math.max(0, since + 2100 - System.currentTimeMillis()));
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, which runs the callbacks due in that span, such as the
        // 2 s fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static EditText findEditText(View v) {
        // Depth-first search returning the first EditText under the view, or null if there is
        // none. It finds the dialog's address field without relying on its id.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void patrolsAreListedAndOneLeftOpenIsClosedWithItsSavedTrack() {
        dispatcher("zhaomin", 36.7325, 117.0312);
        // Seeds a local track for patrol 4002 of user 2002. Its distance 3100.5 is what closing
        // sends; rounded, it gives the 3101 checked below.
        new RecordDao(app).save("2002", "4002", "3100.5", "1800.0", "1.7", "36.6880,117.1800;36.6950,117.2100;36.7000,117.2200",
                "36.6880,117.1800", "36.7000,117.2200", "2026-12-12 14:00:00", "2026-12-12 14:30:00", "济青高速K15+100");
        RoadWatchActivity screen = launch(RoadWatchActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 2);
        // Row 0 is the latest patrol, which has no end yet.
        View open = row(list, 0); // the latest, still going
        assertEquals("起点：济青高速K12+000", ((TextView) open.findViewById(R.id.tv_address)).getText().toString());
        // The close button becomes visible later than the row's text, so the test waits for it.
        waitUntil(() -> open.findViewById(R.id.tv_closewatch).getVisibility() == View.VISIBLE);
        // Row 1 is a finished patrol, and it shows its duration in hours.
        assertEquals("历时:1.7小时", ((TextView) row(list, 1).findViewById(R.id.tv_consuming_time)).getText().toString());

        click(open.findViewById(R.id.tv_closewatch));
        waitUntil(() -> "结束巡逻成功".equals(latestToast()));
        JsonObject patrol = server.store.find("arounds", "aroundId", "4002");
        assertFalse(patrol.get("endTime").getAsString().isEmpty());
        assertEquals("3101", patrol.get("keyDistance").getAsString());
        // Closing sends the saved track and deletes the local record.
        assertNull(new RecordDao(app).queryRecordById("2002", "4002"));

        // The list's top-right button starts the patrol map for a new patrol.
        click(screen.findViewById(R.id.right_text));
        assertEquals(PatrolMap2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
