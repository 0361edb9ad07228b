/*
 * Contract for reading the selected province, city and area strings, and hiding the area.
 */
package com.fenvarex.wheelpicker.widgets;

interface IWheelAreaPicker {

    String getProvince();

    String getCity();

    String getArea();

    void hideArea();
}
