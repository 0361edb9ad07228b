/*
 * Opens a type-17 dispatch event and follows its helmet button to the helmet list. The test ticks
 * two of the three helmets, submits, and checks the helmet ids stored for event E1005 in the
 * "helmetBindings" collection. It then reopens the list to see that a bound helmet comes back
 * ticked. The event screen can start other activities too, so the test skips started intents until
 * it finds the helmet activity's.
 */
package com.syredor.android.supervision;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.recordevent.activity.RecordEventSchedulingActivity;
import com.google.gson.JsonArray;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.helmet.CloudHelmetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the cloud helmets of a dispatch event (types 17 and 18): listed, ticked and bound to the event. */
public class CloudHelmetTest extends SupervisionTest {

    @Test
    public void helmetsTickedOnARescueEventAreBoundToIt() {
        loggedInAs("13800000002");
        RecordEventSchedulingActivity event = launch(RecordEventSchedulingActivity.class,
                new Intent(app, RecordEventSchedulingActivity.class).putExtra("eventId", "E1005").putExtra("eventType", "17"));
        View helmetButton = event.findViewById(R.id.btnHelmet);
        assertEquals(View.VISIBLE, helmetButton.getVisibility());
        click(helmetButton);
        Intent open = nextStarted();
        // Skips the other intents the event screen started until the helmet activity's intent
        // comes up.
        while (!CloudHelmetActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = nextStarted();
        }
        assertEquals("E1005", open.getStringExtra("eventId"));

        CloudHelmetActivity helmets = launch(CloudHelmetActivity.class, open);
        RecyclerView list = rows(helmets.findViewById(R.id.recy), 3);
        // The third helmet is offline but can still be ticked and bound.
        assertEquals("离线", text(row(list, 2), R.id.status));
        click(row(list, 0));
        click(row(list, 2));
        click(helmets.findViewById(R.id.submit));
        // Binding is asynchronous, so the test waits until a binding record for the event appears.
        waitUntil(() -> server.store.find("helmetBindings", "eventId", "E1005") != null);
        JsonArray bound = server.store.find("helmetBindings", "eventId", "E1005").getAsJsonArray("helmetIds");
        assertEquals(2, bound.size());
        // Rows 0 and 2 are H001 and H003; the array's text is the failure message, to show what
        // was bound instead.
        assertTrue(bound.toString(), bound.toString().contains("H001") && bound.toString().contains("H003"));

        // Reopens with the same intent, so the tick on row 2 can only come from the stored
        // binding.
        CloudHelmetActivity again = launch(CloudHelmetActivity.class, open);
        list = rows(again.findViewById(R.id.recy), 3);
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.check)).isChecked());
    }
}
