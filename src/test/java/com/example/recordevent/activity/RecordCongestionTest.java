/*
 * Checks the congestion screen. Choosing the multi-point pattern shows a stake range from which
 * the mileage is computed, and the detailed reason decides whether the toll-station row shows. The
 * tests verify the submitted record, the mileage bound and the remark for another source.
 */
package com.example.recordevent.activity;

import android.view.View;

import com.example.recordevent.R;
import com.example.recordevent.ui.CustomInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J6 交通拥堵: the mileage follows the stake range, the detailed reason follows the reason. */
public class RecordCongestionTest extends RecordTestSupport {

    private static CustomInputLayout mileage(RecordCongestionActivity a) {
        return a.findViewById(R.id.layoutCongestionMileageInput);
    }

    @Test
    public void congestionOfARoadSectionIsRecorded() {
        RecordCongestionActivity a = open(RecordCongestionActivity.class);
        tapOption(a, R.id.layoutCongestionPatternSelect, "多点");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutPileRangeInput).getVisibility());
        pileRange(a, R.id.layoutPileRangeInput, "10", "000", "12", "500");
        // 10+000 to 12+500 spans 12.5 − 10.0 = 2.5 km, which the screen fills into the mileage
        // field.
        assertEquals("2.5", mileage(a).getEdt1().getText().toString());
        // The default detailed reason is the queue overflow named in the trailing comment, so the
        // station row starts visible; picking 节假日车流 hides it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutStationSelect).getVisibility()); // 收费站排队溢出
        tapOption(a, R.id.layoutCongestionDetailedReasonSelect, "节假日车流");
        assertEquals(View.GONE, a.findViewById(R.id.layoutStationSelect).getVisibility());

        JsonObject record = submitted(a);
        assertEquals("trafficJamByExtApp", record.get("path").getAsString());
        assertEquals("6", record.get("eventType").getAsString());
        assertEquals("31001", param(record, "CongestionType"));
        // 多点 is sent as ways segment, with both ends of the range.
        assertEquals("segment", param(record, "ways"));
        assertEquals("K10+000", param(record, "startPile"));
        assertEquals("K12+500", param(record, "endPile"));
        // The key is spelled congestrionMileage in the record, and the assertion must match it
        // exactly.
        assertEquals("2.5", param(record, "congestrionMileage"));
        assertEquals("31100", param(record, "CongestionReasonId"));
        assertEquals("31103", param(record, "DetailedReasonId"));
    }

    @Test
    public void mileageMayNotExceedTheStakeRange() {
        RecordCongestionActivity a = open(RecordCongestionActivity.class);
        tapOption(a, R.id.layoutCongestionPatternSelect, "多点");
        pileRange(a, R.id.layoutPileRangeInput, "10", "000", "12", "500");
        // 3 exceeds the 2.5 that the range allows, so the submit is refused.
        mileage(a).getEdt1().setText("3");
        refused(a, "拥堵里程超过桩号范围所允许的最大值");
    }

    @Test
    public void anotherSourceIsSentWithItsDescription() throws Exception {
        RecordCongestionActivity a = open(RecordCongestionActivity.class);
        pick(a, R.id.layoutRecordSourceSelect, "其他");
        // Choosing 其他 as the source adds a free-text row, and its text is sent as
        // otherSourceRemarks.
        describe(a, R.id.layoutRecordSourceDesc, "群众来电");
        tapOption(a, R.id.layoutCongestionPatternSelect, "多点");
        pileRange(a, R.id.layoutPileRangeInput, "10", "000", "12", "500");
        assertEquals("群众来电", param(submitted(a), "otherSourceRemarks"));
    }
}
