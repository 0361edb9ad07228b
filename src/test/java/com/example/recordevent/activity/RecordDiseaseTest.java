/*
 * Checks the facility-defect screen: a filled form becomes one stored record on the
 * equipmentDangerApp path, with the chosen type, the stake and the description. Choosing 其他
 * without filling the note is refused.
 */
package com.example.recordevent.activity;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J5 设施设备隐患. */
public class RecordDiseaseTest extends RecordTestSupport {

    @Test
    public void facilityDefectIsRecorded() {
        RecordDiseaseActivity a = open(RecordDiseaseActivity.class);
        tapOption(a, R.id.layoutDiseaseTypeSelect, "路面坑槽");
        // Kilometres and metres go into separate fields, and the assertion below expects them
        // joined as K30+050.
        pile(a, R.id.layoutPileInput, "30", "050");
        describe(a, R.id.layoutDescInput, "超车道坑槽约1平方米");

        JsonObject record = submitted(a);
        assertEquals("equipmentDangerApp", record.get("path").getAsString());
        assertEquals("5", record.get("eventType").getAsString());
        assertEquals("25403", param(record, "eventType"));
        assertEquals("K30+050", param(record, "pile"));
        assertEquals("超车道坑槽约1平方米", param(record, "problemDescribe"));
    }

    @Test
    public void defectOfAnotherKindNeedsItsNote() {
        RecordDiseaseActivity a = open(RecordDiseaseActivity.class);
        tapOption(a, R.id.layoutDiseaseTypeSelect, "其他");
        pile(a, R.id.layoutPileInput, "30", "050");
        // Only the type and the stake are filled, so refused expects the note's prompt, an open
        // screen and no stored record.
        refused(a, "请输入补充说明");
    }
}
