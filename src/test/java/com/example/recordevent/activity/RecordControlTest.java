/*
 * Checks the traffic-control screen, where facility, management type, subcategory and measure
 * depend on one another. The chosen place sets the facility and the submit path, and the
 * main-road, toll-station and interchange paths are each asserted. Some rows appear only after the
 * screen loads their options, so tests wait for them before picking. One test removes a dictionary
 * type from the test server to show that a stale measure is dropped.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J7 交通管制: management type, subcategory and measure follow the facility; the submit goes to the facility's path. */
public class RecordControlTest extends RecordTestSupport {

    @Test
    public void mainRoadRestrictionIsRecordedWithItsVehicles() throws Exception {
        RecordControlActivity a = open(RecordControlActivity.class);
        // Two rows offer 限行: this tap sets the management type, and the next one sets the
        // subcategory.
        tapOption(a, R.id.layoutControlCategorySelect, "限行"); // 主线限行, named without the facility
        tapOption(a, R.id.layoutCategorySelect, "限行");
        // The car-type row appears only after the screen catches up, so the test polls instead of
        // asserting at once.
        waitUntil(() -> a.findViewById(R.id.layoutCarTypeMultiSelect).getVisibility() == View.VISIBLE); // 禁止车辆通行
        pick(a, R.id.layoutCarTypeMultiSelect, "货车");
        pile(a, R.id.layoutPileInput, "12", "300");

        JsonObject record = submitted(a);
        assertEquals("roadControlApp", record.get("path").getAsString());
        assertEquals("7", record.get("eventType").getAsString());
        assertEquals("26301", param(record, "controlFacilities"));
        assertEquals("26801", param(record, "controlType"));
        assertEquals("mainLimitSub1", param(record, "subcategory"));
        assertEquals("26911", param(record, "measures"));
        // Vehicle types go out as a JSON array of codes, with 货车 sent as hc.
        assertEquals("[\"hc\"]", record.getAsJsonObject("params").get("carList").toString());
        assertEquals("K12+300", param(record, "startPile"));
    }

    @Test
    public void restrictionOfVehiclesNeedsTheirType() {
        RecordControlActivity a = open(RecordControlActivity.class);
        // With defaults alone the car-type row shows, so submitting without a type is refused.
        waitUntil(() -> a.findViewById(R.id.layoutCarTypeMultiSelect).getVisibility() == View.VISIBLE);
        pile(a, R.id.layoutPileInput, "12", "300");
        refused(a, "请选择至少一种车辆类型");
    }

    @Test
    public void tollStationClosureGoesToTheStationPath() throws Exception {
        RecordControlActivity a = open(RecordControlActivity.class);
        tapOption(a, R.id.layoutPlaceSelect, "收费站");
        tapOption(a, R.id.layoutControlCategorySelect, "封闭");
        // Waits for the subcategory to settle on 入口封闭 before picking stations; stationDoorway 1 is
        // then asserted for that default.
        waitUntil(() -> "入口封闭".equals(a.getInfo().getSubcategoryName()));
        pick(a, R.id.layoutStationMultiSelect, "章丘收费站");

        JsonObject record = submitted(a);
        assertEquals("stationControlApp", record.get("path").getAsString());
        assertEquals("26302", param(record, "controlFacilities"));
        assertEquals("26804", param(record, "controlType"));
        // Stations are sent as an id array even when only one is picked.
        assertEquals("[\"S002\"]", record.getAsJsonObject("params").get("stationIdList").toString());
        assertEquals("1", param(record, "stationDoorway"));
    }

    @Test
    public void interchangeClosureNeedsItsRampsAndGoesToTheInterchangePath() throws Exception {
        RecordControlActivity a = open(RecordControlActivity.class);
        tapOption(a, R.id.layoutPlaceSelect, "立交");
        // At an interchange the default subcategory needs ramps, so submitting before picking one
        // is refused.
        waitUntil(() -> a.findViewById(R.id.layoutRampMultiSelect).getVisibility() == View.VISIBLE); // 匝道封闭
        refused(a, "请选择至少一个匝道");

        RecordControlActivity b = open(RecordControlActivity.class);
        tapOption(b, R.id.layoutPlaceSelect, "立交");
        waitUntil(() -> b.findViewById(R.id.layoutRampMultiSelect).getVisibility() == View.VISIBLE);
        pick(b, R.id.layoutRampMultiSelect, "青银上行转京台下行");
        JsonObject record = submitted(b);
        assertEquals("interchangeControlApp", record.get("path").getAsString());
        assertEquals("I001", param(record, "overpassId"));
        // One ramp yields two arrays: its route-direction key R001_1_R002_2 and its ramp id PA01.
        assertEquals("[\"R001_1_R002_2\"]", record.getAsJsonObject("params").get("overpassRamp").toString());
        assertEquals("[\"PA01\"]", record.getAsJsonObject("params").get("overpassRampIds").toString());
    }

    @Test
    public void aMeasureOfTheFormerSubcategoryIsNotSent() throws Exception {
        // Removing mainMergeSub's dictionary entries leaves 并道 with no measures, so the measure
        // picked under 限行 has nothing to carry over to.
        server.store.table("recordDicts").removeIf(d -> "mainMergeSub".equals(d.get("dictType").getAsString())); // 并道: no measures
        RecordControlActivity a = open(RecordControlActivity.class);
        tapOption(a, R.id.layoutControlCategorySelect, "限行");
        tapOption(a, R.id.layoutCategorySelect, "限行");
        pick(a, R.id.layoutMeasureSelect, "限制车道通行");
        tapOption(a, R.id.layoutCategorySelect, "并道");
        pileRange(a, R.id.layoutPileRangeInput, "10", "000", "12", "500");

        JsonObject record = submitted(a);
        assertEquals("mainMergeSub", param(record, "subcategory"));
        // The earlier 限制车道通行 is dropped, and measures is sent empty.
        assertEquals("", param(record, "measures"));
    }
}
