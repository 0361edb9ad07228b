/*
 * Checks the legacy home while a patrol service is reported as running. The road-watch entry,
 * after its confirm dialog, starts the patrol map; with no patrol running, the same entry opens
 * the patrol list. The back key shows a toast and leaves the home open. The running service is
 * faked through Robolectric's ActivityManager shadow before the home is launched, so the home's
 * checks see it from the start.
 */
package com.syredor.android.WisdomRoad;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.syredor.android.WisdomRoad.activity.HomeActivity;
import com.syredor.android.WisdomRoad.activity.PatrolMap2Activity;
import com.syredor.android.WisdomRoad.receiver.RoadWatchService;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job: the legacy home while a road patrol runs: its entry goes back to the patrol map, and the home can't be left. */
public class LegacyHomeGatesTest extends DispatchTestBase {

    @Test
    public void runningPatrolIsResumedFromTheHomeAndKeepsTheHomeOpen() {
        dispatcher();
        ActivityManager.RunningServiceInfo patrol = new ActivityManager.RunningServiceInfo();
        patrol.service = new ComponentName(app, RoadWatchService.class);
        // Registered before the launch so the running-service list the home can query holds
        // exactly this one entry, the RoadWatchService component.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(patrol));
        HomeActivity home = launch(HomeActivity.class, null);
        settle();

        click(home.findViewById(R.id.lin_road_watch));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent map = nextStarted();
        assertEquals(PatrolMap2Activity.class.getName(), map.getComponent().getClassName());
        assertEquals("type", map.getStringExtra("type"));

        // The key event goes straight to onKeyDown rather than through dispatch, so only the
        // home's own handling is tested. The toast asks the user to end the patrol first, and
        // isFinishing staying false proves back was swallowed.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("您当前正在巡逻中，请先结束巡逻", latestToast());
        assertFalse(home.isFinishing());
    }
}
