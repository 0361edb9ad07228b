/*
 * Contract for setting and reading a selected minute, and for reading the current minute.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelMinutePicker {

    void setSelectedMinute(int minute);

    int getSelectedMinute();

    int getCurrentMinute();
}
