/*
 * Checks the validation rules shared by the record screens, using several concrete screens. A
 * stake is required and must fall within the road's ranges, and a stake range must run forward.
 * The 其他 source needs its description. The current position shows as a hint and is sent with the
 * record, and times picked on the wheel sheet are both validated and stored. timeTurned() opens
 * the service-area screen, fills the required area, opens a time row's sheet, feeds one wheel
 * selection to the date-time picker and confirms.
 */
package com.example.recordevent.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.recordevent.R;
import com.example.recordevent.ui.CustomOptionLayout;
import com.fenvarex.wheelpicker.WheelPicker;
import com.fenvarex.wheelpicker.widgets.WheelDateTimePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;

import static org.junit.Assert.assertEquals;

/** The rules the record screens share (RecordBaseActivity, RecordInfo): stake numbers, the source, the location, the times. */
public class RecordInputRulesTest extends RecordTestSupport {

    @Test
    public void stakeNumberIsRequiredAndMustLieOnTheRoad() {
        RecordIllegalActivity a = open(RecordIllegalActivity.class);
        // Nothing is filled, so the stake message is the one reported.
        refused(a, "请输入桩号");

        RecordIllegalActivity b = open(RecordIllegalActivity.class);
        pile(b, R.id.layoutPileInput, "125", "000"); // 青银高速 has no stake K120+500..K130+000
        refused(b, "桩号不符合实际范围");
    }

    @Test
    public void anyStakeIsTakenOnARoadWithoutLegalRanges() {
        // Clears R001's ranges in the store before the screen opens, so the road it loads has none
        // and K45+800 passes.
        server.store.find("recordRoads", "roadId", "R001").add("roadNameRanges", new JsonArray());
        RecordIllegalActivity a = open(RecordIllegalActivity.class);
        pile(a, R.id.layoutPileInput, "45", "800");
        assertEquals("K45+800", param(submitted(a), "startPile"));
    }

    @Test
    public void stakeRangeMustRunForward() {
        RecordWeatherActivity a = open(RecordWeatherActivity.class);
        // The start K20+000 lies after the end K10+000, which gets the same message as an
        // out-of-range stake.
        pileRange(a, R.id.layoutPileRangeInput, "20", "000", "10", "000");
        refused(a, "桩号不符合实际范围");
    }

    @Test
    public void anotherSourceNeedsItsDescription() throws Exception {
        RecordIllegalActivity a = open(RecordIllegalActivity.class);
        // The source row uses a wheel sheet, so it is chosen with pick rather than tapOption.
        pick(a, R.id.layoutRecordSourceSelect, "其他");
        // The description row appears only once 其他 is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutRecordSourceDesc).getVisibility());
        pile(a, R.id.layoutPileInput, "45", "800");
        refused(a, "请输入其他来源的描述");

        describe(a, R.id.layoutRecordSourceDesc, "群众来电");
        // Without the pause, the second tap on the submit button would be ignored.
        Thread.sleep(2000); // the submit button takes one tap in 2 s
        JsonObject record = submitted(a);
        // The chosen source is sent as 24004, with the typed text as otherSourceRemarks.
        assertEquals("24004", param(record, "eventSource"));
        assertEquals("群众来电", param(record, "otherSourceRemarks"));
    }

    @Test
    public void currentPositionIsShownAsTheReferenceStakeAndSent() {
        // The position is set before the screen opens, so the hint can be filled from it.
        locatedAt(36.6512, 117.1204);
        RecordIllegalActivity a = open(RecordIllegalActivity.class);
        TextView hint = a.findViewById(R.id.layoutPileInput).findViewById(R.id.tvBottomHint);
        waitUntil(() -> hint.getText().length() > 0);
        // The hint names the road and stake derived from the position, independent of the stake
        // typed later.
        assertEquals("当前位置：G2京沪高速 K512+300", hint.getText().toString());

        pile(a, R.id.layoutPileInput, "45", "800");
        JsonObject record = submitted(a);
        // Longitude and latitude are sent as separate string parameters with the same digits as
        // given.
        assertEquals("117.1204", param(record, "posLongitude"));
        assertEquals("36.6512", param(record, "posLatitude"));
    }

    /** A record of 济南东服务区 whose time row's sheet had the wheel turned to the value and was confirmed. */
    private RecordServiceAreaActivity timeTurned(int row, int wheel, int value) throws Exception {
        RecordServiceAreaActivity a = open(RecordServiceAreaActivity.class);
        pick(a, R.id.layoutServiceAreaMultiSelect, "济南东服务区");
        click(a.findViewById(row));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The wheel's data is a list of Integers, so indexOf(value) boxes the int and finds its
        // position; onItemSelected then receives the wheel, the value and that index.
        WheelPicker turned = sheet.findViewById(wheel);
        ((WheelDateTimePicker) sheet.findViewById(R.id.dateTimePicker)).onItemSelected(turned, value, turned.getData().indexOf(value));
        click(sheet.findViewById(R.id.btnSubmit));
        return a;
    }

    @Test
    public void endTimeMayNotPrecedeTheStart() throws Exception {
        // One year before the current year, read from the clock, so an end set to it falls before
        // the start in any year the test runs.
        int lastYear = Year.now().getValue() - 1;
        RecordServiceAreaActivity a = timeTurned(R.id.layoutEndTimeSelect, R.id.wheel_date_picker_year, lastYear);
        // The first four characters of the end row's text are its year.
        assertEquals(String.valueOf(lastYear), ((CustomOptionLayout) a.findViewById(R.id.layoutEndTimeSelect))
                .getTvOption().getText().toString().substring(0, 4));
        refused(a, "开始时间必须早于结束时间");
    }

    @Test
    public void timePickedIsStoredAtThatHour() throws Exception {
        RecordServiceAreaActivity a = timeTurned(R.id.layoutStartTimeSelect, R.id.wheel_date_picker_hour, 0);
        // The stored time is read as text, and substring(10, 14) of "2026-12-10 00:30:00" gives "
        // 00:", so this checks that hour 0 was kept.
        assertEquals(" 00:", param(submitted(a), "eventStartTime").substring(10, 14));
    }
}
