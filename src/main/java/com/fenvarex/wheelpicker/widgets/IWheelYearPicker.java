/*
 * Year picker contract: selected and current year, plus a start and end range that can be set
 * separately or together with setYearFrame.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelYearPicker {

    void setSelectedYear(int year);

    int getSelectedYear();

    int getCurrentYear();

    void setYearStart(int start);

    void setYearEnd(int end);

    void setYearFrame(int start, int end);

    int getYearStart();

    int getYearEnd();
}
