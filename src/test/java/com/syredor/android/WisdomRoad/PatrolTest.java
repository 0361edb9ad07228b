/*
 * Robolectric tests for the manual patrol on the home screen, checked against the patrol records
 * in the test server's tables (server.store). The @Before step grants both location permissions
 * and simulates one GPS fix, so every screen sees the same position. The helpers launch the screen
 * with vehicle extras, start a patrol, wait for the new record and the road label, and catch the
 * reporting service the screen starts. The tests then run that service and the alarm receiver by
 * hand to show that each report is appended to the patrol's locus. Other tests cover events
 * recorded on the way, ending, resuming, companions, an unknown patrol and the details list.
 */
package com.syredor.android.WisdomRoad;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;
import com.syredor.android.WisdomRoad.activity.RenHomeActivity;
import com.syredor.android.WisdomRoad.activity.ShiXingActivity;
import com.syredor.android.WisdomRoad.activity.patrolDetailsActivity;
import com.syredor.android.WisdomRoad.location.LongRunningService;
import com.syredor.android.WisdomRoad.receiver.AlarmReceiverll;
import com.syredor.android.WisdomRoad.view.ClearEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the manual patrol (start, events on the way, companions, end, resume), its details, and the minute reports. */
public class PatrolTest extends ScreenTestBase {

    @Before
    public void onTheG2() {
        // The permissions are granted in the shadow application before any screen launches, so the
        // location fix simulated below can be read.
        shadowApp().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The first locus point of a started patrol must carry this latitude (see the 36.6510
        // check in the first test).
        here.setLatitude(36.6510);
        here.setLongitude(117.1200);
        // Stamping the fix with the current time makes it a fresh fix rather than one with a zero
        // timestamp.
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager keeps this fix as the GPS provider's location for the rest of
        // the test.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Logs in, then opens the home screen for a bound vehicle with plate and vehicle id. Caller
     * extras are merged last, so a resume test can add "patrolid", and any same-named key
     * overrides the defaults. Null means a fresh, not yet started patrol.
     */
    private RenHomeActivity patrolScreen(Intent extras) {
        loggedInAs("13800000001");
        Intent intent = new Intent(app, RenHomeActivity.class).putExtra("carNum", "鲁A00P01").putExtra("carId", "V01")
                .putExtra("isbind", "1");
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(RenHomeActivity.class, intent);
    }

    private static JsonObject lastPoint(JsonObject patrol) {
        JsonArray locus = patrol.getAsJsonArray("locus");
        // This takes the newest point of the track. An empty locus would make get(-1) throw
        // instead of returning null.
        return locus.get(locus.size() - 1).getAsJsonObject();
    }

    private static String timePile(RenHomeActivity screen) {
        return ((TextView) screen.findViewById(R.id.time_pile)).getText().toString();
    }

    /** The minute reports' service once the screen has started it. */
    private Intent reportingStarted() {
        // The one-slot array lets the lambda below keep the service it popped.
        Intent[] started = new Intent[1];
        // getNextStartedService consumes the queue, so any other service started earlier is popped
        // and dropped until the reporting service appears.
        waitUntil(() -> (started[0] = shadowApp().getNextStartedService()) != null
                && LongRunningService.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    /** Starts the patrol and returns the patrol the server made. */
    private JsonObject start(RenHomeActivity screen) throws ReflectiveOperationException {
        // The row count is taken first so the new patrol's index is known: with one stored patrol,
        // the new one is at index 1.
        int before = server.store.table("patrols").size();
        tapsMayPass(); // the start takes one tap a second
        click(screen.findViewById(R.id.start_K1));
        // Waits for exactly one new row, not for any change.
        waitUntil(() -> server.store.table("patrols").size() == before + 1);
        // The tests later wait on this object's locus to grow, so it is the store's live entry,
        // not a copy.
        JsonObject patrol = server.store.table("patrols").get(before);
        // The road label only appears after the location has been resolved, so returning here
        // means the start has completed.
        waitUntil(() -> timePile(screen).contains("G2京沪高速 K512+300"));
        return patrol;
    }

    @Test
    public void startedPatrolIsRecordedAndReportedEveryMinute() throws Exception {
        RenHomeActivity screen = patrolScreen(null);
        JsonObject patrol = start(screen);
        // Status "1" marks a patrol that has just started, both on the record and on its first
        // point.
        assertEquals("1", patrol.get("patrolStatus").getAsString());
        assertEquals("鲁A00P01", patrol.get("plateNumber").getAsString());
        JsonObject first = lastPoint(patrol);
        assertEquals("1", first.get("patrolStatus").getAsString());
        assertEquals(36.6510, first.get("lat").getAsDouble(), 1e-9);
        assertEquals("1", first.get("vehicleGpsFlag").getAsString());

        Intent reporting = reportingStarted(); // on the start's reply, which may come after the road name
        assertEquals(patrol.get("patrolId").getAsString(), reporting.getStringExtra("patrolId"));

        // The service is built and driven directly because the shadow application only records the
        // start. startId 1 stands for its first run.
        LongRunningService service = Robolectric.buildService(LongRunningService.class, reporting).create().get();
        service.onStartCommand(reporting, 0, 1);
        // A locus of 2 means one report was appended after the start point. Reports carry status
        // "2".
        waitUntil(() -> patrol.getAsJsonArray("locus").size() == 2);
        JsonObject report = lastPoint(patrol);
        assertEquals("2", report.get("patrolStatus").getAsString());
        assertEquals("G2京沪高速", report.get("roadName").getAsString());
        assertEquals("1", report.get("vehicleGpsFlag").getAsString());

        // The reporting run leaves an alarm behind. Its PendingIntent's saved intent must target
        // the receiver that restarts the service.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiverll.class.getName(), fired.getComponent().getClassName());
        // The receiver is invoked by hand in place of the alarm firing. It must start the
        // reporting service again.
        new AlarmReceiverll().onReceive(app, fired);
        Intent again = shadowApp().getNextStartedService();
        assertEquals(LongRunningService.class.getName(), again.getComponent().getClassName());
        service.onStartCommand(again, 0, 2); // the restart carries no extras: the patrol's own are kept
        waitUntil(() -> patrol.getAsJsonArray("locus").size() == 3);
        // The third point must still belong to the same patrol and plate, even though the restart
        // intent had no extras.
        assertEquals(patrol.get("patrolId").getAsString(), lastPoint(patrol).get("patrolId").getAsString());
        assertEquals("鲁A00P01", lastPoint(patrol).get("plateNumber").getAsString());
    }

    @Test
    public void nothingButTheStartBeforeAPatrolStarted() {
        RenHomeActivity screen = patrolScreen(null);
        // All four controls refuse with the same toast while no patrol is running. Each one is
        // checked right after its click.
        for (int id : new int[]{R.id.shijianluru_K1, R.id.jieshu_K1, R.id.shijianchuli_K1, R.id.tv_start}) {
            click(screen.findViewById(id));
            assertEquals("请先开始巡查任务", latestToast());
        }
        assertEquals(1, server.store.table("patrols").size()); // only the seeded one
    }

    @Test
    public void eventRecordedOnTheWayAndTheEndAreAddedToThePatrol() throws Exception {
        RenHomeActivity screen = patrolScreen(null);
        JsonObject patrol = start(screen);
        String id = patrol.get("patrolId").getAsString();

        click(screen.findViewById(R.id.shijianluru_K1));
        // This holds the result-intent entry the lambda pops.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null); // not the system's permission request
        ShadowActivity.IntentForResult entry = started[0];
        assertEquals(RecordEntryActivity.class.getName(), entry.intent.getComponent().getClassName());
        // Request code 99 is the code the home screen uses when it opens the event entry.
        assertEquals(99, entry.requestCode);
        assertEquals(id, entry.intent.getStringExtra("patrolid"));
        // The returned result is fed to the home screen as if the entry screen had finished. Event
        // type "3" must come back as the type name checked below.
        shadowOf(screen).receiveResult(entry.intent, Activity.RESULT_OK, new Intent().putExtra("patrolid", id)
                .putExtra("evtId", "E900").putExtra("evtType", "3").putExtra("lat", "36.6511").putExtra("lon", "117.1201"));
        waitUntil(() -> "E900".equals(lastPoint(patrol).get("evtId").getAsString()));
        // An event point is added with the running status "2", not a status of its own.
        assertEquals("2", lastPoint(patrol).get("patrolStatus").getAsString());
        assertEquals("交通事故", lastPoint(patrol).get("evtTypeName").getAsString());

        tapsMayPass(); // the end takes one fix a second
        click(screen.findViewById(R.id.jieshu_K1));
        // Ending finishes the screen. After that, the record and its last point both carry status
        // "3" and the reporting service has been stopped.
        waitUntil(screen::isFinishing);
        assertEquals("3", patrol.get("patrolStatus").getAsString());
        assertEquals("3", lastPoint(patrol).get("patrolStatus").getAsString());
        assertEquals(LongRunningService.class.getName(), shadowApp().getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void resumedPatrolIsRebuiltFromTheServerAndEnded() throws Exception {
        // The stored patrol is turned back into a running one (status "1"), and its second point
        // is dropped.
        JsonObject patrol = server.store.find("patrols", "patrolId", "P20240601001");
        patrol.addProperty("patrolStatus", "1");
        patrol.getAsJsonArray("locus").remove(1); // still going on
        // Passing "patrolid" makes the screen rebuild this patrol from the server instead of
        // starting a new one.
        RenHomeActivity screen = patrolScreen(new Intent().putExtra("patrolid", "P20240601001"));
        // The label is built from the stored start time and road, which shows that the state came
        // from the server.
        waitUntil(() -> timePile(screen).equals("开始时间：2024-06-01 08:00   位置：G2京沪高速"));
        assertEquals("鲁A00P01", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        Intent reporting = reportingStarted();
        assertEquals("P20240601001", reporting.getStringExtra("patrolId"));

        tapsMayPass(); // the end takes one fix a second
        click(screen.findViewById(R.id.jieshu_K1));
        waitUntil(screen::isFinishing);
        assertEquals("3", patrol.get("patrolStatus").getAsString());
        // The final point takes the vehicle id "V01" from the launch intent's carId.
        assertEquals("V01", lastPoint(patrol).get("vehicleId").getAsString());
    }

    @Test
    public void companionsPickedAndTypedAreSavedWithThePatrol() {
        loggedInAs("13800000002"); // 泰安运管中心
        ShiXingActivity screen = launch(ShiXingActivity.class,
                new Intent(app, ShiXingActivity.class).putExtra("patrolId", "P20240601001"));
        // This waits until the companion list shows exactly one person from the logged-in user's
        // centre.
        RecyclerView people = rows(screen.findViewById(R.id.gridview), 1);
        click(row(people, 0));
        // Each picked name is appended with a trailing comma, so one pick leaves one comma.
        assertEquals("孙丽,", ((TextView) screen.findViewById(R.id.tv_entourage)).getText().toString());

        click(screen.findViewById(R.id.btn_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((ClearEditText) input.findViewById(R.id.et_input)).setText("外援司机");
        ArrayList<View> submit = new ArrayList<>();
        // The dialog's submit button is found by its visible text, searched across the whole
        // dialog window.
        input.getWindow().getDecorView().findViewsWithText(submit, "提交", View.FIND_VIEWS_WITH_TEXT);
        click(submit.get(0));
        assertEquals("外援司机", ((TextView) screen.findViewById(R.id.tv_shuruentourage)).getText().toString());

        // Saving finishes the screen only after the server has accepted the companions. The stored
        // patrol then holds the picked person's id and name and the typed name.
        click(screen.findViewById(R.id.tv_deal));
        waitUntil(screen::isFinishing);
        JsonObject patrol = server.store.find("patrols", "patrolId", "P20240601001");
        assertEquals("2103", patrol.get("colleagueId").getAsString());
        assertEquals("孙丽", patrol.get("colleagueName").getAsString());
        assertEquals("外援司机", patrol.get("otherName").getAsString());
    }

    @Test
    public void companionsOfAnUnknownPatrolAreRefused() {
        loggedInAs("13800000002");
        ShiXingActivity screen = launch(ShiXingActivity.class,
                new Intent(app, ShiXingActivity.class).putExtra("patrolId", "P0"));
        // Patrol id "P0" matches no stored patrol, so the save is refused with a toast and the
        // screen stays open.
        click(screen.findViewById(R.id.tv_deal));
        waitUntil(() -> "巡查不存在".equals(latestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void patrolDetailsListTheTrackPoints() {
        loggedInAs("13800000001");
        patrolDetailsActivity screen = launch(patrolDetailsActivity.class, new Intent(app, patrolDetailsActivity.class)
                .putExtra("patrolid", "P20240601001").putExtra("orgName", "济南运管中心"));
        // The list must show exactly two rows, one for each point in the stored patrol's locus.
        rows(screen.findViewById(R.id.recycler), 2);
        assertEquals("鲁A00P01", ((TextView) screen.findViewById(R.id.tv_car_num)).getText().toString());
        // The centre name comes straight from the "orgName" extra, not from the server.
        assertEquals("济南运管中心", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }
}
