/*
 * Robolectric tests for the event entry screen. Its icon grid must open the eleven record screens,
 * in SCREENS order, for a result, each carrying the patrol id; its list button opens the event
 * list. One native-graphics test checks that each icon and the back button have text drawn on
 * them, by counting colours across a row of pixels. Two tests hand a record screen's result back
 * to the entry: inside a patrol it passes the event on and finishes, outside one it stays open.
 */
package com.syredor.android.WisdomRoad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.recordevent.activity.RecordAccidentActivity;
import com.example.recordevent.activity.RecordCarBrokeActivity;
import com.example.recordevent.activity.RecordCongestionActivity;
import com.example.recordevent.activity.RecordConstructionActivity;
import com.example.recordevent.activity.RecordControlActivity;
import com.example.recordevent.activity.RecordDiseaseActivity;
import com.example.recordevent.activity.RecordEventListActivity;
import com.example.recordevent.activity.RecordIllegalActivity;
import com.example.recordevent.activity.RecordObstacleActivity;
import com.example.recordevent.activity.RecordOtherActivity;
import com.example.recordevent.activity.RecordServiceAreaActivity;
import com.example.recordevent.activity.RecordWeatherActivity;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the event entry: the icon grid opens the 11 record screens for the patrol, the list opens the events. */
public class RecordEntryGridTest extends ScreenTestBase {
    /**
     * The order must match the grid's positions: index 2 is the obstacle screen and index 3 the
     * weather screen, which the later tests click by position.
     */
    private static final Class<?>[] SCREENS = {RecordAccidentActivity.class, RecordCarBrokeActivity.class,
            RecordObstacleActivity.class, RecordWeatherActivity.class, RecordDiseaseActivity.class,
            RecordCongestionActivity.class, RecordControlActivity.class, RecordConstructionActivity.class,
            RecordIllegalActivity.class, RecordServiceAreaActivity.class, RecordOtherActivity.class};

    /**
     * With a null id no "patrolid" extra is put, which is how an entry outside a patrol is opened.
     */
    private RecordEntryActivity open(String patrolId) {
        loggedInAs("13800000001");
        Intent intent = new Intent(app, RecordEntryActivity.class);
        if (patrolId != null) {
            intent.putExtra("patrolid", patrolId);
        }
        return launch(RecordEntryActivity.class, intent);
    }

    /** The next screen the entry opened for a result (not the system's permission request). */
    private static ShadowActivity.IntentForResult next(Activity entry) {
        // Intents with no component are skipped as permission requests. Null comes back once the
        // queue is empty.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(entry).getNextStartedActivityForResult();
        } while (started != null && started.intent.getComponent() == null);
        return started;
    }

    @Test
    public void gridOpensEachRecordScreenForThePatrolAndTheListOpensTheEvents() {
        RecordEntryActivity entry = open("P42");
        // This waits for exactly one grid cell per record screen.
        RecyclerView grid = rows(entry.findViewById(R.id.rv), SCREENS.length);
        for (int i = 0; i < SCREENS.length; i++) {
            click(row(grid, i));
            ShadowActivity.IntentForResult started = next(entry);
            assertEquals(SCREENS[i].getName(), started.intent.getComponent().getClassName());
            // Each record screen is opened with the entry's own request code, so its result comes
            // back to the entry.
            assertEquals(entry.getRequestCode(), started.requestCode);
            assertEquals("P42", started.intent.getStringExtra("patrolid"));
        }
        click(entry.findViewById(R.id.entry_list));
        assertEquals(RecordEventListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The colours along the middle row of the view's picture: a plain shape has one, a word on it adds more. */
    private static long coloursAcrossTheMiddle(View view) {
        Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        // Only the middle half of the middle row is sampled, for example x 16 to 47 of a 64-wide
        // image, and the count is of distinct pixel colours. A plain fill gives 1.
        return IntStream.range(b.getWidth() / 4, b.getWidth() * 3 / 4).map(x -> b.getPixel(x, b.getHeight() / 2)).distinct().count();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsAndTheBackButtonShowTheirWord() {
        RecordEntryActivity entry = open("P42");
        RecyclerView grid = rows(entry.findViewById(R.id.rv), SCREENS.length);
        for (int i = 0; i < SCREENS.length; i++) {
            // The class name is the failure message, so a failing assertion shows which icon lacks
            // its text.
            assertTrue(SCREENS[i].getSimpleName(), coloursAcrossTheMiddle(row(grid, i).findViewById(R.id.iv)) > 1);
        }
        assertTrue(coloursAcrossTheMiddle(entry.findViewById(R.id.btnBack)) > 1);
    }

    @Test
    public void aRecordedEventOfThePatrolIsHandedBackToTheCaller() {
        // The location set here becomes the event's position; the result must carry latitude
        // "36.6".
        locatedAt(36.6, 117.1);
        RecordEntryActivity entry = open("P42");
        click(row(rows(entry.findViewById(R.id.rv), SCREENS.length), 2));
        Intent record = next(entry).intent;
        RecordObstacleActivity obstacle = launch(RecordObstacleActivity.class, record); // a record really submitted
        // The record screen's location lookup must fill in the road id before a submit can
        // succeed.
        waitUntil(() -> !obstacle.getInfo().get_roadId().isEmpty());
        View pile = obstacle.findViewById(com.example.recordevent.R.id.layoutPileInput);
        ((EditText) pile.findViewById(com.example.recordevent.R.id.edt1)).setText("12");
        ((EditText) pile.findViewById(com.example.recordevent.R.id.edt2)).setText("300");
        click(obstacle.findViewById(com.example.recordevent.R.id.btnSubmit));
        waitUntil(obstacle::isFinishing);
        // The record screen's actual result code and intent are passed to the entry, as the
        // framework would on return.
        shadowOf(entry).receiveResult(record, shadowOf(obstacle).getResultCode(), shadowOf(obstacle).getResultIntent());

        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Intent result = shadowOf(entry).getResultIntent();
        assertEquals("P42", result.getStringExtra("patrolid"));
        // The event id handed back is the stored record's brainEventId, not a local id.
        assertEquals(server.store.list("recordEvents", o -> true).get(0).get("brainEventId").getAsString(),
                result.getStringExtra("evtId"));
        // The obstacle record comes back as event type "3".
        assertEquals("3", result.getStringExtra("evtType"));
        assertEquals("36.6", result.getStringExtra("lat"));
    }

    @Test
    public void anEventRecordedOutsideAPatrolKeepsTheEntryOpen() {
        RecordEntryActivity entry = open(null);
        click(row(rows(entry.findViewById(R.id.rv), SCREENS.length), 3));
        Intent record = next(entry).intent;
        // Without a patrol the record screen still gets the extra, as an empty string.
        assertEquals("", record.getStringExtra("patrolid"));
        // An empty patrol id in the result leaves the entry open for more records.
        shadowOf(entry).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("patrolid", "").putExtra("evtId", "E78"));
        assertFalse(entry.isFinishing());
    }
}
