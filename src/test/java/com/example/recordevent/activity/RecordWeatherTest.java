/*
 * Opens the abnormal-weather record screen, picks a weather type and then a detail of that type,
 * fills a pile range, and checks the path, codes and formatted start and end piles of the record
 * it submits.
 */
package com.example.recordevent.activity;

import com.example.recordevent.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J4 异常天气: the details follow the weather type. */
public class RecordWeatherTest extends RecordTestSupport {

    @Test
    public void weatherIsRecordedWithTheDetailOfItsType() {
        RecordWeatherActivity a = open(RecordWeatherActivity.class);
        tapOption(a, R.id.layoutWeatherTypeSelect, "降雪");
        tapOption(a, R.id.layoutWeatherDetailSelect, "大雪");
        // The four parts join as K<first>+<second> for each end, so "10","000" gives K10+000 and
        // "20","500" gives K20+500, as asserted below.
        pileRange(a, R.id.layoutPileRangeInput, "10", "000", "20", "500");

        JsonObject record = submitted(a);
        assertEquals("abnormalWeatherByExtApp", record.get("path").getAsString());
        assertEquals("25802", param(record, "code"));
        assertEquals("25823", param(record, "weatherCase"));
        assertEquals("K10+000", param(record, "startPile"));
        assertEquals("K20+500", param(record, "endPile"));
    }
}
