/*
 * Submits an other-event record, whose explanation is sent as eventTitle, description as
 * eventDescribe and stake as pile. It then checks that each of the first two is refused when left
 * empty.
 */
package com.example.recordevent.activity;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J11 其他事件: the explanation and the description are required. */
public class RecordOtherTest extends RecordTestSupport {

    @Test
    public void otherEventIsRecorded() {
        RecordOtherActivity a = open(RecordOtherActivity.class);
        describe(a, R.id.layoutEventDetail, "护栏外山体滑坡");
        pile(a, R.id.layoutPileInput, "150", "000");
        describe(a, R.id.layoutDescInput, "少量土石滑落至路肩");

        JsonObject record = submitted(a);
        assertEquals("otherAbnormalApp", record.get("path").getAsString());
        assertEquals("11", record.get("eventType").getAsString());
        assertEquals("护栏外山体滑坡", param(record, "eventTitle"));
        assertEquals("少量土石滑落至路肩", param(record, "eventDescribe"));
        assertEquals("K150+000", param(record, "pile"));
    }

    @Test
    public void explanationAndDescriptionAreRequired() {
        RecordOtherActivity a = open(RecordOtherActivity.class);
        pile(a, R.id.layoutPileInput, "150", "000");
        // With both empty, the explanation's message is the one reported, so the explanation is
        // checked before the description.
        refused(a, "请输入事件说明");

        // A fresh screen with the explanation filled isolates the description rule.
        RecordOtherActivity b = open(RecordOtherActivity.class);
        describe(b, R.id.layoutEventDetail, "护栏外山体滑坡");
        pile(b, R.id.layoutPileInput, "150", "000");
        refused(b, "请输入问题描述");
    }
}
