/*
 * Day picker contract: year and month can be set separately or together, with getters for the
 * selected and current day.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelDayPicker {

    void setYear(int year);

    int getYear();

    void setMonth(int month);

    int getMonth();

    void setYearAndMonth(int year, int month);

    int getSelectedDay();

    void setSelectedDay(int day);

    int getCurrentDay();
}
