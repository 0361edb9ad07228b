/*
 * Covers the service-area record screen. The area is chosen from a wheel sheet with pick; the
 * gates and the abnormal type are tapped in option grids with tapOption. The stored params carry
 * the area ids as a JSON array, the gate choice as one value, and the stopped facilities as an
 * array of codes.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J10 服务区异常: closed service areas with their gates, stopped facilities. */
public class RecordServiceAreaTest extends RecordTestSupport {

    @Test
    public void closedServiceAreaIsRecordedWithItsGates() throws Exception {
        RecordServiceAreaActivity a = open(RecordServiceAreaActivity.class);
        pick(a, R.id.layoutServiceAreaMultiSelect, "济南东服务区");
        // With 入口 already chosen, tapping 出口 adds it, and both gates together are sent as "3".
        tapOption(a, R.id.layoutEnterExitMultiSelect, "出口"); // 入口 is chosen from the start

        JsonObject record = submitted(a);
        assertEquals("serviceAreaApp", record.get("path").getAsString());
        assertEquals("10", record.get("eventType").getAsString());
        assertEquals("10001", param(record, "eventType"));
        // The id list is compared as JSON text, so its order and quoting both matter.
        assertEquals("[\"F001\"]", record.getAsJsonObject("params").get("serviceAreaIdList").toString());
        assertEquals("3", param(record, "serviceAreaDoorway"));
    }

    @Test
    public void stoppedFacilitiesAreRecorded() throws Exception {
        RecordServiceAreaActivity a = open(RecordServiceAreaActivity.class);
        tapOption(a, R.id.layoutAbnormalTypeSelect, "重要设施停用");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutDisabledFacility).getVisibility());
        // Picking 充电桩 adds the second code after the preset one.
        pick(a, R.id.layoutDisabledFacility, "充电桩");
        pick(a, R.id.layoutServiceAreaMultiSelect, "济南东服务区");

        JsonArray facilities = submitted(a).getAsJsonObject("params").getAsJsonArray("stopFacilities");
        assertEquals("[\"27001\",\"27002\"]", facilities.toString()); // the first one is there from the start
    }

    @Test
    public void serviceAreaAndGateAreRequired() throws Exception {
        RecordServiceAreaActivity a = open(RecordServiceAreaActivity.class);
        // No service area is picked, so its message comes first.
        refused(a, "请选择至少一个服务区");

        RecordServiceAreaActivity b = open(RecordServiceAreaActivity.class);
        pick(b, R.id.layoutServiceAreaMultiSelect, "济南东服务区");
        // Tapping the preselected 入口 deselects it, leaving no gate chosen.
        tapOption(b, R.id.layoutEnterExitMultiSelect, "入口");
        refused(b, "请选择至少一个入口或出口");
    }
}
