/*
 * Follows the dispatch of the nearest equipment for event 7002. The flow runs from the dispatch
 * screen to the resource screen, then to a call to the equipment's keeper, then to the confirm
 * dialog shown on coming back from the call, and finally to the step the test server adds to the
 * event's record. The resource screen is built with its own ActivityController rather than launch,
 * so the test can drive the pause, stop and resume that a phone call causes. Its result is then
 * handed back to the dispatch screen with receiveResult, because Robolectric does not pass results
 * between activities by itself.
 */
package com.syredor.android.WisdomRoad;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.activity.CarDisposalActivity;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.fragment.CarDisposalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the equipment of the department for an event, nearest first: the keeper called and the dispatch on the record. */
public class DisposalEquipmentTest extends DispatchTestBase {

    /** The equipment list of the first tab (the second list of its InsideFragment). */
    private static RecyclerView equipment(CarDisposalActivity screen) {
        // Matches the fragment by class and by its "position" argument 1, which picks the second
        // list named in the javadoc. getArguments() must be non-null for every CarDisposalFragment
        // this predicate meets, or the lookup throws.
        return pagerTab(screen, R.id.pager, 0,
                f -> f instanceof CarDisposalFragment && f.getArguments().getInt("position") == 1).findViewById(R.id.swipe_target);
    }

    @Test
    public void nearestEquipmentIsCalledAndItsDispatchGoesOnTheRecord() {
        dispatcher(); // at K402 of the Beijing-Shanghai expressway
        DisposalSchedulingActivity screen = launch(DisposalSchedulingActivity.class,
                new Intent(app, DisposalSchedulingActivity.class).putExtra("eventId", "7002"));
        rows(screen.findViewById(R.id.recyclerView), 2);
        click(screen.findViewById(R.id.tv_dispatch));
        Intent open = nextStarted();
        ActivityController<CarDisposalActivity> controller = Robolectric.buildActivity(CarDisposalActivity.class, open).setup();
        CarDisposalActivity resources = controller.get();

        // The order is nearest first from the phone's place at K402, so the mobile information
        // board comes before the crash cushion truck.
        RecyclerView list = rows(equipment(resources), 2);
        assertEquals("移动情报板", ((TextView) row(list, 0).findViewById(R.id.message_title)).getText().toString());
        assertEquals("防撞缓冲车", ((TextView) row(list, 1).findViewById(R.id.message_title)).getText().toString());
        click(row(list, 0).findViewById(R.id.message_iv_tel));
        assertEquals("tel:13800001003", shadowOf(resources).getNextStartedActivity().getDataString());

        controller.pause().stop().restart().start().resume(); // back from the call
        // The confirm dialog is expected once the screen is back in front. Its positive button
        // sets result code 11, the code the dispatch screen is then given.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, shadowOf(resources).getResultCode());
        shadowOf(screen).receiveResult(open, 11, shadowOf(resources).getResultIntent());
        // The record held two steps when the dispatch screen opened, so a third step means the
        // dispatch was posted. It arrives asynchronously, hence the wait.
        waitUntil(() -> steps(7002) == 3);
        assertTrue(recordOf(7002), recordOf(7002).endsWith("已调度移动情报板（13800001003）|"));
    }
}
