/*
 * Contract for setting and reading a selected hour, and for reading the current hour.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelHourPicker {

    void setSelectedHour(int hour);

    int getSelectedHour();

    int getCurrentHour();
}
