/*
 * Handles a picked Date in two ways. It stores the date in activity.info._time using the seconds
 * format and shows it on the option layout using the minutes format. The saved value and the
 * displayed text are therefore not the same string.
 */
package com.example.recordevent.activity

import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.ui.CustomOptionLayout
import java.util.Date

class RecordBaseActivityInitRecordTimeSelect1_1(
    private val activity: RecordBaseActivity,
    private val layoutRecordTimeSelect: CustomOptionLayout,
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        activity.info._time = FORMAT_yyyyMMdd_HHmmss.format(it)
        layoutRecordTimeSelect.set(
            FORMAT_yyyyMMdd_HHmm.format(it)
        )
    }
}
