// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker): wheels for year, month, day, hour,
// minute and second, each followed by its label. The date wheels keep within the range (default: now to 10
// years on); the day wheel follows the month's length. Date mode -1 hides the date wheels (1: no day,
// 2: no year); time mode -1 hides the time wheels, 0 and 2 the second. setStyle reads android:textColor and
// android:textSize from the style.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;

public class DatimeWheelLayout extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final TextView[] labels = new TextView[6];
    private DatimeEntity start = DatimeEntity.now();
    private DatimeEntity end = DatimeEntity.yearOnFuture(10);

    public DatimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int[] max = {0, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(i == 1 || i == 2 ? 1 : 0);
            wheel.setMaxValue(max[i]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> applyRange());
            wheels[i] = wheel;
            labels[i] = new TextView(context);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(labels[i]);
        }
        applyRange();
        setDefaultValue(start);
    }

    public void setStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes, new int[]{android.R.attr.textColor, android.R.attr.textSize});
        for (int i = 0; i < 6; i++) {
            if (a.hasValue(0)) {
                wheels[i].setTextColor(a.getColor(0, 0));
                labels[i].setTextColor(a.getColor(0, 0));
            }
            if (a.hasValue(1)) wheels[i].setTextSize(a.getDimension(1, 0));
        }
        a.recycle();
    }

    /** A null end means 10 years after the start. */
    public void setRange(DatimeEntity start, DatimeEntity end) {
        this.start = start != null ? start : DatimeEntity.now();
        this.end = end;
        if (this.end == null) {
            Calendar c = Calendar.getInstance();
            c.set(this.start.getYear() + 10, 11, 31);
            this.end = new DatimeEntity(c);
        }
        applyRange();
    }

    public void setDateMode(int mode) {
        show(0, mode == 0 || mode == 1);
        show(1, mode != -1);
        show(2, mode == 0 || mode == 2);
    }

    public void setTimeMode(int mode) {
        show(3, mode != -1);
        show(4, mode != -1);
        show(5, mode == 1 || mode == 3);
    }

    public void setDateLabel(String year, String month, String day) {
        labels[0].setText(year);
        labels[1].setText(month);
        labels[2].setText(day);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        labels[3].setText(hour);
        labels[4].setText(minute);
        labels[5].setText(second);
    }

    public void setDefaultValue(DatimeEntity value) {
        wheels[0].setValue(value.getYear());
        wheels[1].setValue(value.getMonth());
        applyRange();
        wheels[2].setValue(value.getDay());
        wheels[3].setValue(value.getHour());
        wheels[4].setValue(value.getMinute());
        wheels[5].setValue(value.getSecond());
        applyRange();
    }

    public int getSelectedYear() { return wheels[0].getValue(); }
    public int getSelectedMonth() { return wheels[1].getValue(); }
    public int getSelectedDay() { return wheels[2].getValue(); }
    public int getSelectedHour() { return wheels[3].getValue(); }
    public int getSelectedMinute() { return wheels[4].getValue(); }
    public int getSelectedSecond() { return wheels[5].getValue(); }

    private void show(int index, boolean shown) {
        wheels[index].setVisibility(shown ? View.VISIBLE : View.GONE);
        labels[index].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Bounds each date wheel by the range and the wheels before it. */
    private void applyRange() {
        setBounds(wheels[0], start.getYear(), end.getYear());
        int year = wheels[0].getValue();
        setBounds(wheels[1], year == start.getYear() ? start.getMonth() : 1, year == end.getYear() ? end.getMonth() : 12);
        int month = wheels[1].getValue();
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = year == start.getYear() && month == start.getMonth();
        boolean endMonth = year == end.getYear() && month == end.getMonth();
        setBounds(wheels[2], startMonth ? start.getDay() : 1, endMonth ? Math.min(length, end.getDay()) : length);
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setValue(value);
    }
}
