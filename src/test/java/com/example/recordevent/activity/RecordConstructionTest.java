/*
 * Checks the construction screen. The control method decides whether lanes are required, and the
 * construction category swaps the stake row for a service-area row. Each test fills the fewest
 * rows needed, then asserts either the submitted codes or the refusal message.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.example.recordevent.ui.CustomInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J8 施工建设: the rows follow the construction category. */
public class RecordConstructionTest extends RecordTestSupport {

    @Test
    public void roadWorksOpenToTrafficAreRecordedWithTheirLanes() {
        RecordConstructionActivity a = open(RecordConstructionActivity.class);
        // 不封闭 keeps the road open, which makes the lane row required.
        tapOption(a, R.id.layoutControlMethodSelect, "不封闭");
        // Here 12+300 is accepted and sent as K12+300, unlike the accident screen, which demands
        // three digits.
        pile(a, R.id.layoutPileInput, "12", "300");
        lanesOfTheStake(a, 3);
        tapOption(a, R.id.layoutLaneSelect, "行2");

        JsonObject record = submitted(a);
        assertEquals("buildConstructionByExtApp", record.get("path").getAsString());
        assertEquals("8", record.get("eventType").getAsString());
        assertEquals("11000", param(record, "ConstructionType"));
        assertEquals("11001", param(record, "ConstructionClass"));
        // A single stake gives ways point, the counterpart of segment for a range.
        assertEquals("point", param(record, "ways"));
        assertEquals("K12+300", param(record, "startPile"));
        assertEquals("2", param(record, "RegulatoryMethods"));
        // Lane 行2 is sent as its number alone, not as the joined lane names the accident record
        // uses.
        assertEquals("2", param(record, "occupyRoadlane"));
    }

    @Test
    public void roadWorksOpenToTrafficNeedTheirLanes() {
        RecordConstructionActivity a = open(RecordConstructionActivity.class);
        tapOption(a, R.id.layoutControlMethodSelect, "不封闭");
        pile(a, R.id.layoutPileInput, "12", "300");
        refused(a, "选择车道占用");
    }

    @Test
    public void serviceAreaWorksAreRecordedAtTheirPlace() {
        RecordConstructionActivity a = open(RecordConstructionActivity.class);
        tapOption(a, R.id.layoutConstructionTypeSelect, "工程建设施工");
        tapOption(a, R.id.layoutConstructionCategorySelect, "服务区工程建设施工");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutServiceAreaSelect).getVisibility());
        // The service-area category hides the stake row and requires a place, so the first
        // activity is refused until a place is typed.
        assertEquals(View.GONE, a.findViewById(R.id.layoutPileInput).getVisibility());
        refused(a, "请输入地点");

        RecordConstructionActivity b = open(RecordConstructionActivity.class);
        tapOption(b, R.id.layoutConstructionTypeSelect, "工程建设施工");
        tapOption(b, R.id.layoutConstructionCategorySelect, "服务区工程建设施工");
        ((CustomInputLayout) b.findViewById(R.id.layoutPlaceInput)).getEdt1().setText("北区加油站");
        JsonObject record = submitted(b);
        assertEquals("11103", param(record, "ConstructionClass"));
        // F001 arrives without any service area being picked, so it is the row's default choice.
        assertEquals("F001", param(record, "serviceAreaId"));
        assertEquals("北区加油站", param(record, "areaServiceName"));
    }
}
