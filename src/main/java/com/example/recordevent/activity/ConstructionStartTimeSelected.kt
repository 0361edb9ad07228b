/*
 * Handles a chosen start date by formatting it twice: with FORMAT_yyyyMMdd_HHmmss into the
 * activity's info.startTime, and with FORMAT_yyyyMMdd_HHmm for the
 * layoutConstructionStartTimeSelect row.
 */
package com.example.recordevent.activity

import com.example.recordevent.R
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.ui.CustomOptionLayout

import java.util.Date

class ConstructionStartTimeSelected(private val activity: RecordConstructionActivity) : (Date) -> Unit {

    override fun invoke(it: Date) {
        activity.info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
        // The row is looked up on every call, so the activity's views must already be inflated.
        activity.findViewById<CustomOptionLayout>(R.id.layoutConstructionStartTimeSelect)
            .set(FORMAT_yyyyMMdd_HHmm.format(it))
    }

}
