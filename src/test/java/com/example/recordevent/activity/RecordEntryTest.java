package com.example.recordevent.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry of 指挥调度: the grid of record screens, the event list, and a record handed back to the patrol. */
public class RecordEntryTest extends RecordTestSupport {

    private RecordEntryActivity entry(String patrolId) {
        loggedInAs("13800000001");
        RecordEntryActivity e = launch(RecordEntryActivity.class,
                new Intent(app, RecordEntryActivity.class).putExtra("patrolid", patrolId));
        layout(e);
        return e;
    }

    @Test
    public void gridOpensEachRecordScreenWithThePatrol() {
        RecordEntryActivity e = entry("P7");
        RecyclerView grid = e.findViewById(R.id.rv);
        List<Class<?>> screens = Arrays.asList(RecordAccidentActivity.class, RecordCarBrokeActivity.class,
                RecordObstacleActivity.class, RecordWeatherActivity.class, RecordDiseaseActivity.class,
                RecordCongestionActivity.class, RecordControlActivity.class, RecordConstructionActivity.class,
                RecordIllegalActivity.class, RecordServiceAreaActivity.class, RecordOtherActivity.class);
        assertEquals(screens.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            grid.scrollToPosition(i);
            layout(e);
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            Intent next = nextStarted();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            assertEquals("P7", next.getStringExtra("patrolid"));
        }
    }

    @Test
    public void recordOfAPatrolIsHandedBack() {
        RecordEntryActivity e = entry("P7");
        RecyclerView grid = e.findViewById(R.id.rv);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent started = nextStarted();
        RecordObstacleActivity obstacle = Robolectric.buildActivity(RecordObstacleActivity.class, started).setup().get();
        waitUntil(() -> !obstacle.getInfo().get_roadId().isEmpty());
        pile(obstacle, com.example.recordevent.R.id.layoutPileInput, "12", "300");
        click(obstacle.findViewById(com.example.recordevent.R.id.btnSubmit));
        waitUntil(obstacle::isFinishing);

        shadowOf(e).receiveResult(started, shadowOf(obstacle).getResultCode(), shadowOf(obstacle).getResultIntent());
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        Intent back = shadowOf(e).getResultIntent();
        assertEquals("P7", back.getStringExtra("patrolid"));
        assertEquals(server.store.list("recordEvents", o -> true).get(0).get("brainEventId").getAsString(),
                back.getStringExtra("evtId"));
        assertEquals("3", back.getStringExtra("evtType"));
    }

    @Test
    public void recordFromTheHomeMenuKeepsTheEntryOpen() {
        RecordEntryActivity e = entry(null); // the home menu opens the entry without a patrol
        RecyclerView grid = e.findViewById(R.id.rv);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent started = nextStarted();
        assertEquals("", started.getStringExtra("patrolid"));
        shadowOf(e).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("evtId", "1001").putExtra("patrolid", ""));
        assertFalse(e.isFinishing());
    }

    @Test
    public void listButtonOpensTheEventList() {
        RecordEntryActivity e = entry("");
        click(e.findViewById(R.id.entry_list));
        assertEquals(RecordEventListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
