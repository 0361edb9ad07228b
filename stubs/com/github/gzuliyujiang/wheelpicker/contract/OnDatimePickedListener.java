// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker): the date and time the user confirmed
// (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
