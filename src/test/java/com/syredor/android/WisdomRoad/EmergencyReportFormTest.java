/*
 * Covers the emergency report form and the location retries of GetWeatherUtil. The first test
 * places the dispatcher at a coordinate and waits until GetWeatherUtil's static latitude holds it.
 * It then expects the road field to be filled from the nearest road and checks every field of the
 * dispatchEvents row the report creates. The second test steps the main looper six times by 31
 * seconds and counts the distinct location clients it sees.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.EmergenciesReportActivity;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the emergency report form: the road section nearest the phone filled in, the report stored as a new event. */
public class EmergencyReportFormTest extends DispatchTestBase {

    @Test
    public void reportFromTheNearestRoadIsStoredAsANewEvent() {
        dispatcher("wangqiang", 36.6, 117.046); // on the Beijing-Shanghai expressway near Jinan
        GetWeatherUtil.initLocation(); // the position the app keeps (LocationService)
        // The form is launched only after the position has reached GetWeatherUtil's static fields.
        waitUntil(() -> GetWeatherUtil.latitude == 36.6);
        EmergenciesReportActivity screen = launch(EmergenciesReportActivity.class, new Intent(app, EmergenciesReportActivity.class)
                .putExtra("title", "突发事件上报").putExtra("eventType", "3179"));
        EditText road = screen.findViewById(R.id.et_road);
        waitUntil(() -> road.getText().length() > 0);
        assertEquals("京沪高速", road.getText().toString());
        ((EditText) screen.findViewById(R.id.start_pile_et)).setText("402+300");
        ((EditText) screen.findViewById(R.id.lenght_et)).setText("1.5");
        // The table size before submitting is the index the new row will take.
        int before = server.store.table("dispatchEvents").size();

        click(screen.findViewById(R.id.right_text));
        waitUntil(screen::isFinishing);
        JsonObject made = server.store.table("dispatchEvents").get(before);
        assertEquals("3179", made.get("EVENT_TYPE").getAsString());
        assertEquals("0", made.get("WARNING_STATUS").getAsString());
        assertEquals("京沪高速", made.get("ROAD_SECTION").getAsString());
        // The typed pile number "402+300" is stored with a "K" prefix.
        assertEquals("K402+300", made.get("START_PILE_NO").getAsString());
        assertEquals("101", made.get("EXPRESSWAY_ID").getAsString());
        assertEquals("1.5", made.get("BLOCK_LENGTH").getAsString());
        // Only the prefix is compared, so extra digits in the stored latitude text do not fail the
        // test.
        assertTrue(made.get("POS_LATITUDE").getAsString().startsWith("36.6"));
    }

    @Test
    public void aPositionThatCannotBeHadIsAskedForThreeTimesThenLeft() {
        Set<Object> clients = new HashSet<>();
        GetWeatherUtil.initLocation(); // no position on the phone: each try fails after the client's timeout
        // The set ignores repeats, so its size counts distinct client objects. Six waits of 31
        // seconds give room for more tries than expected, and a size of 3 means exactly three
        // clients were created before the retries stopped.
        for (int i = 0; i < 6; i++) {
            clients.add(GetWeatherUtil.mLocationClient);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        }
        assertEquals(3, clients.size());
    }
}
