/*
 * Builds the callback DateTimeBottomSheetDialog calls when an estimated end time is submitted.
 */
package com.example.recordevent.activity

import com.example.recordevent.R
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.ui.CustomOptionLayout
import java.util.Date

internal fun RecordControlActivity.controlEndTimeSubmitted(): (Date) -> Unit {
    return (fun(it: Date) {
        // Stored with seconds for submission, shown with minutes; the view is found by id because
        // the activity's lazy view properties are private.
        info.eventEstimateTime = FORMAT_yyyyMMdd_HHmmss.format(it)
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
    })
}
