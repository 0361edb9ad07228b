/*
 * Drives the accident screen and its car-breakdown variant through the helpers inherited from
 * RecordTestSupport. Each test opens an activity, fills rows by picking or tapping labelled
 * options and typing stake parts. It then checks the generated description and either the JSON
 * record that submitting produces or the refusal message. Road-section, toll-station and
 * interchange locations are covered, along with the stake format check and a department-specific
 * event style.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.example.recordevent.ui.CustomDescInputLayout;
import com.google.gson.JsonObject;
import com.utils.NewUserInfoManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J1 交通事故 and J2 车辆故障: the accident screen and its breakdown variant. */
public class RecordAccidentTest extends RecordTestSupport {

    /**
     * Reads the description row, which the screen writes itself as choices change, so tests
     * compare against generated text rather than typed text.
     */
    private static String description(RecordAccidentActivity a) {
        return ((CustomDescInputLayout) a.findViewById(R.id.layoutDescInput)).getEdt().getText().toString();
    }

    @Test
    public void accidentIsRecordedWithTheDescriptionItWrites() throws Exception {
        RecordAccidentActivity a = open(RecordAccidentActivity.class);
        pick(a, R.id.layoutAccidentTypeSelect, "侧翻");
        pile(a, R.id.layoutPileInput, "012", "300");
        lanesOfTheStake(a, 3);
        tapOption(a, R.id.layoutLaneSelect, "行1");
        tapOption(a, R.id.layoutLaneSelect, "应急");
        // Tapping 行1 and 应急 on a three-lane stake yields 超车道、应急道 as occupied, and the text adds
        // that the other lanes flow normally.
        assertEquals("青银高速上行,车辆发生侧翻事故 占用超车道、应急道，行车道正常通行，请过往车辆减速慢行。", description(a));

        JsonObject record = submitted(a);
        assertEquals("burstEventInPutApp", record.get("path").getAsString());
        assertEquals("1", record.get("eventType").getAsString());
        assertEquals("3302", param(record, "eventStyle"));
        // Stake parts 012 and 300 are sent as K012+300, with the leading zero kept as typed.
        assertEquals("K012+300", param(record, "startPileNo"));
        // Selected lanes are joined by underscores, each with a 车道 suffix.
        assertEquals("行1车道_应急车道", param(record, "occupyRoadlane"));
        assertEquals("R001", param(record, "expresswayId"));
        assertEquals(description(a), param(record, "eventDescrible"));
    }

    @Test
    public void carBreakdownIsRecordedWithoutAnAccidentType() {
        RecordCarBrokeActivity a = open(RecordCarBrokeActivity.class);
        // The variant hides the accident-type row, yet with no lane tapped its description still
        // names 超车道.
        assertEquals(View.GONE, a.findViewById(R.id.layoutAccidentTypeSelect).getVisibility());
        pile(a, R.id.layoutPileInput, "012", "300");
        assertEquals("青银高速上行,车辆发生故障 超车道，行车道正常通行，请过往车辆减速慢行。", description(a));

        JsonObject record = submitted(a);
        // Shares the accident layout but submits eventType 2 and style 3310 instead of 1 and 3302.
        assertEquals("2", record.get("eventType").getAsString());
        assertEquals("3310", param(record, "eventStyle"));
    }

    @Test
    public void tollStationAccidentIsRecordedAtItsStation() throws Exception {
        RecordAccidentActivity a = open(RecordAccidentActivity.class);
        tapOption(a, R.id.layoutPlaceSelect, "收费站");
        // 收费站 hides the stake row, so startPileNo is sent empty and stationId and stationPlace
        // give the location instead.
        assertEquals(View.GONE, a.findViewById(R.id.layoutPileInput).getVisibility());
        pick(a, R.id.layoutStationSelect, "章丘收费站");
        tapOption(a, R.id.layoutStationPlaceSelect, "出口广场");
        assertEquals("青银高速章丘收费站上行,车辆发生追尾事故。", description(a));

        JsonObject record = submitted(a);
        assertEquals("3", param(record, "locationMode"));
        assertEquals("S002", param(record, "stationId"));
        assertEquals("exit", param(record, "stationPlace"));
        assertEquals("", param(record, "startPileNo"));
    }

    @Test
    public void interchangeAccidentIsRecordedOnItsRamp() throws Exception {
        RecordAccidentActivity a = open(RecordAccidentActivity.class);
        tapOption(a, R.id.layoutPlaceSelect, "立交");
        // At an interchange the route row is hidden, and the description names only the
        // interchange, without road or direction.
        assertEquals(View.GONE, a.findViewById(R.id.layoutRouteSelect).getVisibility());
        pick(a, R.id.layoutIntersectionSelect, "港沟立交");
        pick(a, R.id.layoutRampSelect, "港沟出口匝道");
        assertEquals("港沟立交,车辆发生追尾事故。", description(a));

        JsonObject record = submitted(a);
        assertEquals("4", param(record, "locationMode"));
        assertEquals("I002", param(record, "overpassId"));
        assertEquals("PA12", param(record, "overpassRampId"));
        assertEquals("2", param(record, "inDirCode"));
    }

    @Test
    public void accidentPileMustBeWrittenInFull() {
        RecordAccidentActivity a = open(RecordAccidentActivity.class);
        // A first part of 12 instead of 012 fails the K000+000 format and blocks the submit.
        pile(a, R.id.layoutPileInput, "12", "300");
        refused(a, "请输入正确桩号,桩号输入规范例如:K000+000");
    }

    @Test
    public void departmentsOfTheThreePartySystemSubmitThroughIt() {
        RecordAccidentActivity a = open(RecordAccidentActivity.class);
        NewUserInfoManager.setDeptFullName(app, "示例控股/淄博高速交警/一大队");
        // what the login stores from /ylsf/appLoginToYlsf for these departments
        NewUserInfoManager.setYLSFToken(app, server.issueToken(server.store.find("users", "mobile", "13800000001")));
        pile(a, R.id.layoutPileInput, "012", "300");
        JsonObject record = submitted(a);
        // With this department and its token stored, the default accident is submitted with style
        // 3301.
        assertEquals("3301", param(record, "eventStyle"));
    }
}
