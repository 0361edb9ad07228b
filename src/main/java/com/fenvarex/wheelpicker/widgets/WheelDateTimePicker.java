/*
 * Holds year, month (1-12), day, hour and minute as plain fields and shows them on five wheels of
 * Integer lists. refresh walks from year down to minute, clamping each field and giving its wheel
 * a range that keeps its default end unless an end bound matches all the fields above; show
 * rebuilds a wheel only when its range changes and moves it only when its position does. A wheel
 * that settles writes its value into the field, refreshes and reports the new Date to the
 * listener. Every setter changes fields or bounds and then refreshes.
 */
package com.fenvarex.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarex.wheelpicker.R;
import com.fenvarex.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Five wheels (year, month, day, hour, minute) that together pick a date and time. An end bound
 * (setYearEnd ... setMinuteEnd) limits a wheel only while the wheels above it stand at the bound.
 */
public class WheelDateTimePicker extends LinearLayout implements IWheelYearPicker, IWheelMonthPicker,
        IWheelDayPicker, IWheelHourPicker, IWheelMinutePicker, WheelPicker.OnItemSelectedListener {

    /**
     * Receives the date after each wheel settles, with seconds at 0.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(WheelDateTimePicker picker, Date date);
    }

    /**
     * Index order year to minute matches wheels() and the indices passed to show.
     */
    private final WheelPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private final TextView[] unitViews;
    private OnDateTimeSelectedListener listener;

    /**
     * Inclusive year range; the initial window is fifty years either side of the current one.
     */
    private int yearStart, yearEnd;
    private int year, month, day, hour, minute;
    // end bounds of the lower wheels; -1 means none
    private int[] monthEnd = {-1, -1}, dayEnd = {-1, -1, -1}, hourEnd = {-1, -1, -1, -1}, minuteEnd = {-1, -1, -1, -1, -1};
    // range and position last given to each wheel, in the order of wheels()
    private final int[] shownFrom = new int[5], shownTo = {-1, -1, -1, -1, -1}, shownPos = new int[5];

    public WheelDateTimePicker(Context context) {
        this(context, null);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_date_time_picker, this);
        yearWheel = findViewById(R.id.wheel_date_picker_year);
        monthWheel = findViewById(R.id.wheel_date_picker_month);
        dayWheel = findViewById(R.id.wheel_date_picker_day);
        hourWheel = findViewById(R.id.wheel_date_picker_hour);
        minuteWheel = findViewById(R.id.wheel_date_picker_minute);
        unitViews = new TextView[]{findViewById(R.id.wheel_date_picker_year_tv), findViewById(R.id.wheel_date_picker_month_tv),
                findViewById(R.id.wheel_date_picker_day_tv), findViewById(R.id.wheel_date_picker_hour_tv),
                findViewById(R.id.wheel_date_picker_minute_tv)};
        for (WheelPicker wheel : wheels()) {
            wheel.setOnItemSelectedListener(this);
        }
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        yearStart = year - 50;
        yearEnd = year + 50;
        refresh();
    }

    private WheelPicker[] wheels() {
        return new WheelPicker[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel};
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Inclusive; a from above to gives an empty list.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private void show(int index, int from, int to, int position) {
        WheelPicker wheel = wheels()[index];
        // shownTo starts at -1, so the first call always sets data; new data resets shownPos so
        // the wheel is repositioned.
        if (shownFrom[index] != from || shownTo[index] != to) {
            wheel.setData(range(from, to));
            shownFrom[index] = from;
            shownTo[index] = to;
            shownPos[index] = -1;
        }
        if (shownPos[index] != position) {
            // Unanimated and outside a settle, so the wheel reports nothing and refresh does not
            // loop back into onItemSelected.
            wheel.setSelectedItemPosition(position, false);
            shownPos[index] = position;
        }
    }

    /**
     * Compares only the leading entries, not the bound's last value: dayEnd {Y, 6, 15} with
     * at(dayEnd, Y, 6) true limits days to 15. An unset bound (-1 first) never matches.
     */
    private static boolean at(int[] bound, int... values) {
        if (bound[0] == -1) return false;
        for (int i = 0; i < values.length; i++) {
            if (bound[i] != values[i]) return false;
        }
        return true;
    }

    /** Rebuilds a wheel's items when its bounds change and moves a wheel when its selected value (clamped) changes. */
    private void refresh() {
        // Top-down order matters: each wheel's range uses the already clamped fields above it.
        year = Math.max(yearStart, Math.min(year, yearEnd));
        show(0, yearStart, yearEnd, year - yearStart);

        int lastMonth = at(monthEnd, year) ? monthEnd[1] : 12;
        month = Math.max(1, Math.min(month, lastMonth));
        show(1, 1, lastMonth, month - 1);

        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing and then setting the first of the month gives that month's real length, e.g. 29
        // for February of a leap year.
        c.set(year, month - 1, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (at(dayEnd, year, month)) lastDay = Math.min(lastDay, dayEnd[2]);
        // Switching to a 30-day month cuts day 31 to 30.
        day = Math.max(1, Math.min(day, lastDay));
        show(2, 1, lastDay, day - 1);

        // The hour bound applies only on the bound's exact day.
        int lastHour = at(hourEnd, year, month, day) ? hourEnd[3] : 23;
        hour = Math.max(0, Math.min(hour, lastHour));
        show(3, 0, lastHour, hour);

        int lastMinute = at(minuteEnd, year, month, day, hour) ? minuteEnd[4] : 59;
        minute = Math.max(0, Math.min(minute, lastMinute));
        show(4, 0, lastMinute, minute);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The wheels hold Integer values, so data is the value itself: month position 0 holds 1.
        int value = (Integer) data;
        if (picker == yearWheel) year = value;
        else if (picker == monthWheel) month = value;
        else if (picker == dayWheel) day = value;
        else if (picker == hourWheel) hour = value;
        else if (picker == minuteWheel) minute = value;
        // Refresh first, so a day beyond a new month's length is clamped before the date is
        // reported.
        refresh();
        if (listener != null) listener.onDateTimeSelected(this, getDate());
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are 0-based, hence month - 1; clear leaves seconds and milliseconds at
        // 0.
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTime();
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        refresh();
    }

    /**
     * The month wheel ends at month only while the year field equals year; other years keep 12.
     */
    public void setMonthEnd(int year, int month) {
        monthEnd = new int[]{year, month};
        refresh();
    }

    public void setDayEnd(int year, int month, int day) {
        dayEnd = new int[]{year, month, day};
        refresh();
    }

    public void setHourEnd(int year, int month, int day, int hour) {
        hourEnd = new int[]{year, month, day, hour};
        refresh();
    }

    /**
     * The end applies only at that exact year, month, day and hour.
     */
    public void setMinuteEnd(int year, int month, int day, int hour, int minute) {
        minuteEnd = new int[]{year, month, day, hour, minute};
        refresh();
    }

    public void setAtmospheric(boolean atmospheric) {
        for (WheelPicker wheel : wheels()) wheel.setAtmospheric(atmospheric);
    }

    public void setCurved(boolean curved) {
        for (WheelPicker wheel : wheels()) wheel.setCurved(curved);
    }

    public void setItemTextColor(int color) {
        for (WheelPicker wheel : wheels()) wheel.setItemTextColor(color);
        // The unit labels beside the wheels follow the item colour too.
        for (TextView tv : unitViews) tv.setTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker wheel : wheels()) wheel.setSelectedItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        for (WheelPicker wheel : wheels()) wheel.setItemTextSize(size);
        // size is in px, as for the wheels.
        for (TextView tv : unitViews) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    // IWheelYearPicker
    @Override
    public void setSelectedYear(int year) {
        this.year = year;
        refresh();
    }

    @Override
    public int getSelectedYear() {
        return year;
    }

    @Override
    public int getCurrentYear() {
        // Read from the wheel's centre item, so mid-scroll it can differ from getSelectedYear.
        return yearStart + yearWheel.getCurrentItemPosition();
    }

    @Override
    public void setYearStart(int start) {
        yearStart = start;
        refresh();
    }

    @Override
    public void setYearFrame(int start, int end) {
        yearStart = start;
        yearEnd = end;
        refresh();
    }

    @Override
    public int getYearStart() {
        return yearStart;
    }

    @Override
    public int getYearEnd() {
        return yearEnd;
    }

    // IWheelMonthPicker
    @Override
    public void setSelectedMonth(int month) {
        this.month = month;
        refresh();
    }

    @Override
    public int getSelectedMonth() {
        return month;
    }

    @Override
    public int getCurrentMonth() {
        // Position plus 1, since the month wheel starts at 1.
        return monthWheel.getCurrentItemPosition() + 1;
    }

    // IWheelDayPicker
    @Override
    public void setYear(int year) {
        setSelectedYear(year);
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public void setMonth(int month) {
        setSelectedMonth(month);
    }

    @Override
    public int getMonth() {
        return month;
    }

    /**
     * Both fields are set before a single refresh, so lower wheels are clamped only against the
     * final pair, not an intermediate shorter month.
     */
    @Override
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    @Override
    public int getSelectedDay() {
        return day;
    }

    @Override
    public void setSelectedDay(int day) {
        this.day = day;
        refresh();
    }

    @Override
    public int getCurrentDay() {
        return dayWheel.getCurrentItemPosition() + 1;
    }

    // IWheelHourPicker
    @Override
    public void setSelectedHour(int hour) {
        this.hour = hour;
        refresh();
    }

    @Override
    public int getSelectedHour() {
        return hour;
    }

    @Override
    public int getCurrentHour() {
        // The hour wheel starts at 0, so position equals hour.
        return hourWheel.getCurrentItemPosition();
    }

    // IWheelMinutePicker
    @Override
    public void setSelectedMinute(int minute) {
        this.minute = minute;
        refresh();
    }

    @Override
    public int getSelectedMinute() {
        return minute;
    }

    @Override
    public int getCurrentMinute() {
        return minuteWheel.getCurrentItemPosition();
    }
}
