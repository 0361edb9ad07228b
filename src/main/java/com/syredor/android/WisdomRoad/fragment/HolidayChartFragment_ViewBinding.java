/*
 * Binds the fragment's chart and list fields to views looked up by id in the inflated layout, and
 * unbind sets both fields back to null; each instance can be unbound only once.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.BarChart03View;

public class HolidayChartFragment_ViewBinding implements Unbinder {
  private HolidayChartFragment target;

  public HolidayChartFragment_ViewBinding(HolidayChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.holidayChart = Utils.findRequiredViewAsType(source, R.id.holiday_chart, "field 'holidayChart'", BarChart03View.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HolidayChartFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holidayChart = null;
    target.recycle = null;
  }
}
