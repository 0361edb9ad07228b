/*
 * Drives the dispatch record screen and the road-loss report screens against the test server's
 * store. Most tests log in a dispatcher, open the record of an event by id, act through its views,
 * and then wait until the stored event changes. They check the new entry in the event's attach
 * array, its status, or its record text. Event 7002 is expected to start with two record steps, so
 * each new action is read as attach entry 2, the third one. Event 7003 is treated as already
 * closed.
 */
package com.syredor.android.WisdomRoad;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.CarDisposalActivity;
import com.syredor.android.WisdomRoad.activity.CompleteSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.CompleteSchedulingOneActivity;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.ReservePlanActivity;
import com.syredor.android.WisdomRoad.activity.ReservePlanInfoActivity;
import com.syredor.android.WisdomRoad.fragment.CarDisposalFragment;
import com.syredor.android.WisdomRoad.fragment.HospitalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the dispatch record of an event (photo, plan, resources, closing) and the road-loss report screens. */
public class DisposalTest extends DispatchTestBase {

    /**
     * The event id travels as a string extra, so the int is converted first.
     */
    private DisposalSchedulingActivity dispatch(int eventId) {
        Intent intent = new Intent(app, DisposalSchedulingActivity.class).putExtra("eventId", String.valueOf(eventId));
        return launch(DisposalSchedulingActivity.class, intent);
    }

    private static RecyclerView record(DisposalSchedulingActivity screen, int steps) {
        return rows(screen.findViewById(R.id.recyclerView), steps);
    }

    /**
     * A photo taken from the record screen becomes the third step of event 7002, stored with type
     * 14 and the logged-in dispatcher's real name, and the list then shows three rows.
     */
    @Test
    public void recordShowsTheEventAndAPhotoTakenGoesOnIt() throws IOException {
        dispatcher();
        DisposalSchedulingActivity screen = dispatch(7002);
        RecyclerView list = record(screen, 2);
        assertEquals("青银高速济南东段", ((TextView) screen.findViewById(R.id.disposal_address)).getText().toString());
        assertEquals("桩号：K215+100", ((TextView) screen.findViewById(R.id.schedu_pile)).getText().toString());
        assertEquals("影响车道：占用应急车道", ((TextView) screen.findViewById(R.id.schedu_lane)).getText().toString());

        click(screen.findViewById(R.id.play_photo));
        choose(screen, picture());
        waitUntil(() -> steps(7002) == 3);
        JsonObject photo = event(7002).getAsJsonArray("attach").get(2).getAsJsonObject();
        assertEquals(14, photo.get("type").getAsInt());
        assertEquals("王强", photo.get("realName").getAsString());
        record(screen, 3);
    }

    @Test
    public void planChosenGoesOnTheRecordAndOpensFromIt() {
        dispatcher();
        DisposalSchedulingActivity screen = dispatch(7002);
        record(screen, 2);
        click(screen.findViewById(R.id.tv_reserveplan));
        // The intent is kept so the plan list's result can later be delivered back to the record
        // screen as the answer to this very request.
        Intent choose = nextStarted();
        ReservePlanActivity plans = launch(ReservePlanActivity.class, choose);
        RecyclerView list = rows(plans.findViewById(R.id.swipe_target), 2); // the plans for emergencies
        assertEquals("车辆起火应急处置预案", ((TextView) row(list, 1).findViewById(R.id.tv_reserve_item)).getText().toString());
        click(row(list, 1).findViewById(R.id.tv_see_info));
        ReservePlanInfoActivity info = launch(ReservePlanInfoActivity.class, nextStarted());
        rows(info.findViewById(R.id.recyclerView), 4);
        // Confirming on the plan info screen finishes the plan list behind it with result code 1,
        // which carries the chosen plan.
        click(info.findViewById(R.id.right_text));
        assertTrue(plans.isFinishing());
        assertEquals(1, shadowOf(plans).getResultCode());

        // Robolectric does not route activity results by itself, so the plan list's code and data
        // are handed to the record screen here.
        shadowOf(screen).receiveResult(choose, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        waitUntil(() -> steps(7002) == 3);
        JsonObject plan = event(7002).getAsJsonArray("attach").get(2).getAsJsonObject();
        assertEquals(10, plan.get("type").getAsInt());
        assertEquals("已选择车辆起火应急处置预案", plan.get("name").getAsString());

        RecyclerView steps = record(screen, 3);
        // Tapping the plan step in the record reopens the plan info screen for plan "5102".
        click(row(steps, 2).findViewById(R.id.tv_text));
        Intent again = nextStarted();
        assertEquals(ReservePlanInfoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("5102", again.getStringExtra("planId"));
    }

    @Test
    public void clearingVehicleSentToTheEventGoesOnItsRecord() {
        dispatcher();
        DisposalSchedulingActivity screen = dispatch(7002);
        click(screen.findViewById(R.id.tv_dispatch));
        CarDisposalActivity resources = launch(CarDisposalActivity.class, nextStarted());
        // Tab 0 of the resource screen lists clearing cars; row 1 is the car with plate 鲁A·Q1005.
        RecyclerView cars = rows(tabList(resources, 0, CarDisposalFragment.class), 2); // the cars of the department
        assertEquals("鲁A·Q1005", ((TextView) row(cars, 1).findViewById(R.id.message_title)).getText().toString());
        click(row(cars, 1).findViewById(R.id.tiem_messaage_rl));
        // Confirming the dialog binds car 6202 to event 7002 and closes the resource screen.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(resources::isFinishing);
        assertEquals("7002", server.store.find("dispatchCars", "id", "6202").get("eventId").getAsString());
        assertTrue(recordOf(7002).contains("已调度清障车辆鲁A·Q1005前往现场"));
    }

    @Test
    public void hospitalCalledAndConfirmedGoesOnTheRecord() {
        dispatcher();
        DisposalSchedulingActivity screen = dispatch(7002);
        record(screen, 2);
        click(screen.findViewById(R.id.tv_dispatch));
        Intent open = nextStarted();
        // The activity is built through a controller rather than launch so the test can take it
        // through the lifecycle of leaving for a call and coming back.
        ActivityController<CarDisposalActivity> controller = Robolectric.buildActivity(CarDisposalActivity.class, open).setup();
        CarDisposalActivity resources = controller.get();
        RecyclerView hospitals = rows(tabList(resources, 2, HospitalFragment.class), 2); // of the user's company only
        assertEquals("济南市第四人民医院", ((TextView) row(hospitals, 1).findViewById(R.id.message_title)).getText().toString());
        click(row(hospitals, 1).findViewById(R.id.message_iv_tel));
        // The phone icon starts a dial intent whose data is a tel: URI with the hospital's number.
        assertEquals("tel:053100000121", shadowOf(resources).getNextStartedActivity().getDataString());

        controller.pause().stop().restart().start().resume(); // back from the call
        // The confirmation is pressed only after the screen is back in the foreground, and it
        // finishes the screen with result code 11.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, shadowOf(resources).getResultCode());
        shadowOf(screen).receiveResult(open, 11, shadowOf(resources).getResultIntent());
        waitUntil(() -> steps(7002) == 3);
        // Record steps are joined with "|"; the full record is passed as the assertion message, so
        // a failure shows what was stored.
        assertTrue(recordOf(7002), recordOf(7002).endsWith("已调度济南市第四人民医院（053100000121）|"));
        record(screen, 3);
    }

    @Test
    public void finishClosesTheEventAndAClosedEventTakesNoMoreSteps() throws IOException {
        dispatcher();
        DisposalSchedulingActivity screen = dispatch(7002);
        record(screen, 2);
        click(screen.findViewById(R.id.right_text));
        // The right-hand title action closes the event: WARNING_STATUS becomes "2" and a closing
        // step is added to the record.
        waitUntil(screen::isFinishing);
        assertEquals("2", event(7002).get("WARNING_STATUS").getAsString());
        assertTrue(recordOf(7002).endsWith("事件处置完毕，关闭事件|"));

        // For event 7003, which is already closed, a photo attempt finishes the screen and the
        // record keeps its single step.
        DisposalSchedulingActivity closed = dispatch(7003);
        record(closed, 1);
        click(closed.findViewById(R.id.play_photo));
        choose(closed, picture());
        waitUntil(closed::isFinishing);
        assertEquals(1, steps(7003));
    }

    @Test
    public void roadLossReportClosesTheEventWithTheDamage() {
        dispatcher();
        // The eventName extra is what the report screen shows as its address.
        Intent intent = new Intent(app, CompleteSchedulingActivity.class).putExtra("eventId", "7004").putExtra("eventName", "济广高速济南南段");
        CompleteSchedulingActivity report = launch(CompleteSchedulingActivity.class, intent);
        assertEquals("济广高速济南南段", ((TextView) report.findViewById(R.id.report_address)).getText().toString());
        ((EditText) report.findViewById(R.id.et_rail)).setText("20");
        ((EditText) report.findViewById(R.id.et_isolation)).setText("6");
        click(report.findViewById(R.id.right_text));
        waitUntil(report::isFinishing);
        JsonObject e = event(7004);
        assertEquals("2", e.get("WARNING_STATUS").getAsString());
        // The guardrail length is stored inside a sentence ("护栏损坏20米"), while the isolation value
        // is stored as typed.
        assertEquals("护栏损坏20米", e.get("hulan").getAsString());
        assertEquals("6", e.get("isolation").getAsString());
    }

    @Test
    public void roadLossReportUploadsEachRecordingAndClosesWithTheNote() throws InterruptedException {
        dispatcher();
        Intent intent = new Intent(app, CompleteSchedulingOneActivity.class).putExtra("eventId", "7002").putExtra("eventName", "青银高速济南东段");
        CompleteSchedulingOneActivity report = launch(CompleteSchedulingOneActivity.class, intent);
        // Both touch events share this down time; the up event is stamped 2100 ms later.
        long t = SystemClock.uptimeMillis();
        File recordings = new File(Environment.getExternalStorageDirectory(), "iMooc");
        // Files already in the recordings folder are counted so the wait below only passes when a
        // new file appears.
        int before = recordings.exists() ? recordings.list().length : 0;
        report.findViewById(R.id.play_voice).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitUntil(() -> recordings.exists() && recordings.list().length > before); // the recorder starts in the background
        // The wall-clock sleep lasts 2400 ms, longer than the two seconds required, because the
        // recorder measures real time rather than the event timestamps.
        Thread.sleep(2400); // a recording must last two seconds
        report.findViewById(R.id.play_voice).dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil(() -> steps(7002) == 3);
        JsonObject voice = event(7002).getAsJsonArray("attach").get(2).getAsJsonObject();
        assertEquals(13, voice.get("type").getAsInt());
        // The stored voice step has type 13 and a length of 2 seconds.
        assertEquals(2, voice.get("time").getAsInt());

        ((EditText) report.findViewById(R.id.et_content)).setText("已清理完毕");
        click(report.findViewById(R.id.right_text));
        waitUntil(report::isFinishing);
        assertEquals("2", event(7002).get("WARNING_STATUS").getAsString());
        // The note typed into et_content is appended to the closing step after a colon.
        assertTrue(recordOf(7002).endsWith("事件处置完毕，关闭事件：已清理完毕|"));
    }

    @Test
    public void carsPulledToRefreshBeforeTheFirstFixAreShown() {
        // Legacy login only, with no location set before the car list is opened.
        legacyLoggedInAs("wangqiang"); // no position yet: no location event comes
        CarDisposalActivity resources = launch(CarDisposalActivity.class, null);
        // The predicate picks the CarDisposalFragment created with position 0 among the pager's
        // fragments.
        View cars = pagerTab(resources, R.id.pager, 0,
                f -> f instanceof CarDisposalFragment && f.getArguments().getInt("position") == 0);
        ((CarDisposalFragment) FragmentManager.findFragment(cars)).onRefresh(); // pulled down
        settle();
        assertEquals(View.VISIBLE, cars.findViewById(R.id.swipeToLoadLayout).getVisibility()); // not the error page
    }
}
