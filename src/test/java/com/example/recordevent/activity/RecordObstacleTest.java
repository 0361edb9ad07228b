/*
 * Records an obstacle of type 其他, whose note becomes the event title, together with a direction
 * and a stake. It checks the stored parameters, including the source 24001 that was never changed.
 * A second test refuses the same form when the note is left empty.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J3 路障清除. */
public class RecordObstacleTest extends RecordTestSupport {

    @Test
    public void obstacleOfAnotherKindIsRecordedWithItsNote() {
        RecordObstacleActivity a = open(RecordObstacleActivity.class);
        tapOption(a, R.id.layoutObstacleTypeSelect, "其他");
        // The note row becomes visible only after 其他 is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutExtraDescInput).getVisibility());
        describe(a, R.id.layoutExtraDescInput, "落叶堆积");
        tapOption(a, R.id.layoutDirectionSelect, "下行");
        pile(a, R.id.layoutPileInput, "12", "300");

        JsonObject record = submitted(a);
        assertEquals("roadClearingByExtApp", record.get("path").getAsString());
        assertEquals("3", record.get("eventType").getAsString());
        assertEquals("25705", param(record, "barrierType"));
        assertEquals("落叶堆积", param(record, "eventTitle"));
        // The 下行 choice arrives as directionId "2".
        assertEquals("2", param(record, "directionId"));
        assertEquals("K12+300", param(record, "startPile"));
        // No source was chosen, so this is the screen's preset source.
        assertEquals("24001", param(record, "eventSource"));
    }

    @Test
    public void obstacleOfAnotherKindNeedsItsNote() {
        RecordObstacleActivity a = open(RecordObstacleActivity.class);
        tapOption(a, R.id.layoutObstacleTypeSelect, "其他");
        pile(a, R.id.layoutPileInput, "12", "300");
        refused(a, "请输入补充说明");
    }
}
