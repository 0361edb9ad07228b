/*
 * Bottom-sheet dialog with a wheel date-time picker that starts at a given date and can be capped
 * at a latest date and time. Each wheel change stores the chosen Date. OK passes the last stored
 * value to onDateTimeSubmitted and dismisses; Close only dismisses.
 */
package com.example.recordevent.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.recordevent.R
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ResUtils.color
import com.example.recordevent.common.expandTouchArea
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenvarex.wheelpicker.widgets.WheelDateTimePicker
import java.util.Calendar
import java.util.Date

class DateTimeBottomSheetDialog(private val activity: Activity, defaultDateTime: Date = Date(),
    private val maxDateTime: Date? = null) : BottomSheetDialog(activity, R.style.MyBottomSheetDialog) {

    var onDateTimeSubmitted: ((Date) -> Unit)? = null

    private val root: ViewGroup by lazy {
        layoutInflater.inflate(
        R.layout.layout_common_datetime_bottom_dialog,
        activity.window.decorView as ViewGroup, false) as ViewGroup
    }

    private val dateTimePicker by lazy { root.findViewById<WheelDateTimePicker>(R.id.dateTimePicker) }
    private val btnClose             by lazy { root.findViewById<TextView>(R.id.btnClose) }
    private val btnOk                by lazy { root.findViewById<TextView>(R.id.btnSubmit) }

    /**
     * Starts at defaultDateTime, which is the construction time unless one is given. If no wheel
     * is ever moved, OK submits this starting value.
     */
    private var lastSelectedDateTime = defaultDateTime

    init {
        setContentView(root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        setDateTimePicker()
        setOkAndCloseAction()
    }

    private fun setDateTimePicker() {
        val dateTime = Calendar.getInstance().apply { time = lastSelectedDateTime }
        dateTimePicker.setSelectedYear(dateTime[Calendar.YEAR])
        // Calendar counts months from 0 while the picker takes 1 to 12, so a Calendar month of 2
        // is set as 3.
        dateTimePicker.setSelectedMonth(dateTime[Calendar.MONTH] + 1)
        dateTimePicker.setSelectedDay(dateTime[Calendar.DAY_OF_MONTH])
        dateTimePicker.setSelectedHour(dateTime[Calendar.HOUR_OF_DAY])
        dateTimePicker.setSelectedMinute(dateTime[Calendar.MINUTE])

        if (maxDateTime != null) {
            val end = Calendar.getInstance().apply { time = maxDateTime }
            val endYear = end[Calendar.YEAR]; val endMonth = end[Calendar.MONTH] + 1
            val endDay = end[Calendar.DAY_OF_MONTH]; val endHour = end[Calendar.HOUR_OF_DAY]
            val endMinute = end[Calendar.MINUTE]
            // Each limit is passed with all of its larger units, so the later caps tie to the
            // final year, month, day and hour.
            dateTimePicker.setYearEnd(endYear)
            dateTimePicker.setMonthEnd(endYear, endMonth)
            dateTimePicker.setDayEnd(endYear, endMonth, endDay)
            dateTimePicker.setHourEnd(endYear, endMonth, endDay, endHour)
            dateTimePicker.setMinuteEnd(endYear, endMonth, endDay, endHour, endMinute)
        }

        dateTimePicker.setOnDateTimeSelectedListener { _, date ->
            lastSelectedDateTime = date
        }
        dateTimePicker.setAtmospheric(true)
        dateTimePicker.setCurved(true)
        dateTimePicker.setItemTextColor(R.color.color_std_Gray_03.color)
        dateTimePicker.setItemTextSize(R.dimen._20sp.dimenPx)
        dateTimePicker.setSelectedItemTextColor(android.R.color.black.color)
    }

    private fun setOkAndCloseAction() {
        btnClose.expandTouchArea(R.dimen._30dp.dimenPx)
        btnClose.setOnClickListener { dismiss() }

        btnOk.expandTouchArea(R.dimen._30dp.dimenPx)
        btnOk.setOnClickListener {
            // Submits the stored value even when the picker was never changed.
            onDateTimeSubmitted?.invoke(lastSelectedDateTime)
            dismiss()
        }
    }
}
