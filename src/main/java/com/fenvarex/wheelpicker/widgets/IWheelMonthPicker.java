/*
 * Contract for setting and reading a selected month, and for reading the current month.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelMonthPicker {

    void setSelectedMonth(int month);

    int getSelectedMonth();

    int getCurrentMonth();
}
