/*
 * Submits an illegal-entry record with a chosen type and stake, then checks the stored path, the
 * top-level type "9", the type parameter 25902 and the stake K45+800.
 */
package com.example.recordevent.activity;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J9 非法上路. */
public class RecordIllegalTest extends RecordTestSupport {

    @Test
    public void illegalEntryIsRecorded() {
        RecordIllegalActivity a = open(RecordIllegalActivity.class);
        tapOption(a, R.id.layoutTypeSelect, "非机动车上高速");
        // On this screen the stake is stored under startPile, not under pile.
        pile(a, R.id.layoutPileInput, "45", "800");

        JsonObject record = submitted(a);
        assertEquals("roadIllegallyByExtApp", record.get("path").getAsString());
        assertEquals("9", record.get("eventType").getAsString());
        assertEquals("25902", param(record, "eventType"));
        assertEquals("K45+800", param(record, "startPile"));
    }
}
