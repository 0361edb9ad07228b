/*
 * Tests an operation centre's gantry list, and the detail screen where a gantry's stake number is
 * corrected and saved together with the phone's position. Before each test, location permissions
 * are granted and a GPS fix is simulated next to the gantry, so the detail has a position to show
 * and send. The detail is opened through a helper that waits for two things: that fix, and a
 * client token the screen keeps in a private field. Submitting is only tried once both are in
 * place. The second test shows an unknown gantry id getting the server's error message, with the
 * screen left open.
 */
package com.syredor.android.WisdomRoad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.MenjiaDetailActivity;
import com.syredor.android.WisdomRoad.activity.ShangBaoListActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the gantry records of an operation centre, and the stake-number correction of one gantry. */
public class GantryRecordsTest extends ScreenTestBase {

    @Before
    public void standHere() {
        shadowApp().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.7331);
        here.setLongitude(117.0309);
        here.setTime(System.currentTimeMillis());
        // The fix carries the current time. Its latitude 36.7331 is what the detail must show, and
        // both of its coordinates are what the saved gantry must carry.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Opens the detail and waits for the fix and the client token it asks for on opening. */
    private MenjiaDetailActivity detail(Intent intent) {
        MenjiaDetailActivity screen = launch(MenjiaDetailActivity.class, intent);
        // The latitude text appears once the fix reaches the screen. The token is read by
        // reflection and must be non-empty; a null field makes isEmpty throw.
        waitUntil(() -> "36.7331".contentEquals(((TextView) screen.findViewById(R.id.tv_discover_lat)).getText())
                && !bearer(screen).isEmpty());
        return screen;
    }

    private static String bearer(MenjiaDetailActivity screen) {
        try {
            // Looking the private field up by name ties the test to MenjiaDetailActivity having a
            // String field called "bearer". If it is renamed, the lookup fails and the test stops
            // with an AssertionError.
            Field f = MenjiaDetailActivity.class.getDeclaredField("bearer");
            f.setAccessible(true);
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void centresGantriesOpenAndTheirStakeNumberIsCorrectedHere() {
        loggedInAs("13800000001");
        // The list is opened with 6100101 as its gantryId, but each row carries its own gantry id;
        // the first row opens 340101.
        ShangBaoListActivity list = launch(ShangBaoListActivity.class,
                new Intent(app, ShangBaoListActivity.class).putExtra("gantryId", "6100101"));
        RecyclerView gantries = rows(list.findViewById(R.id.recycler_gantry), 2);
        assertEquals("京沪高速济南北门架", ((TextView) row(gantries, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("桩号：K318+900", ((TextView) row(gantries, 1).findViewById(R.id.tv_des)).getText().toString());
        click(row(gantries, 0));
        Intent opened = nextStarted();
        assertEquals(MenjiaDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("340101", opened.getStringExtra("gantryId"));

        MenjiaDetailActivity screen = detail(opened);
        assertEquals("3A0F21", ((TextView) screen.findViewById(R.id.tv_discover_hexCode)).getText().toString());
        EditText before = screen.findViewById(R.id.ed_pile_before), after = screen.findViewById(R.id.ed_pile_after);
        // The stake number K402+300 is split over two fields, kilometres 402 and metres 300.
        // Changing the second to 350 must save as K402+350.
        assertEquals("402", before.getText().toString());
        assertEquals("300", after.getText().toString());
        after.setText("350");
        click(screen.findViewById(R.id.tv_tijiao));

        // The screen finishes on a successful save, so the test waits for that before reading the
        // toast and the server.
        waitUntil(screen::isFinishing);
        assertEquals("修改成功！", latestToast());
        JsonObject gantry = server.store.find("gantries", "gantryId", "340101");
        assertEquals("K402+350", gantry.get("stakeNum").getAsString());
        // The saved coordinates are those of the simulated fix.
        assertEquals(36.7331, gantry.get("lat").getAsDouble(), 1e-9);
        assertEquals(117.0309, gantry.get("lng").getAsDouble(), 1e-9);
    }

    @Test
    public void unknownGantryShowsTheServersAnswerAndStays() {
        loggedInAs("13800000001");
        MenjiaDetailActivity screen = detail(new Intent(app, MenjiaDetailActivity.class)
                .putExtra("gantryId", "349999").putExtra("stakeNum", "K12+000"));
        click(screen.findViewById(R.id.tv_tijiao));
        waitUntil(() -> "门架不存在".equals(latestToast()));
        // Unlike a successful save, the failure leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
