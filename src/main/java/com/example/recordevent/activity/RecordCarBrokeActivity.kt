/*
 * Reuses the accident screen for vehicle breakdowns. The accident type row is hidden before the
 * base wires it, so its confirmations are ignored, and every assembled payload gets eventStyle
 * 3310.
 */
package com.example.recordevent.activity

import com.example.recordevent.R
import com.example.recordevent.common.setVisible
import com.example.recordevent.ui.CustomOptionLayout

/**
 * 车辆故障
 */
class RecordCarBrokeActivity : RecordAccidentActivity() {

    override val title_2: String = "车辆故障信息录入"
    override val isTimeSelectOnlyPast: Boolean = true

    override fun initAccidentTypeSelect() {
        val layoutAccidentTypeSelect = findViewById<CustomOptionLayout>(R.id.layoutAccidentTypeSelect)
        layoutAccidentTypeSelect.setVisible(false)
        super.initAccidentTypeSelect()
    }

    override fun assemblyData(): AccidentInfo {
        return super.assemblyData().apply {
            eventStyle = "3310"
        }
    }
}
