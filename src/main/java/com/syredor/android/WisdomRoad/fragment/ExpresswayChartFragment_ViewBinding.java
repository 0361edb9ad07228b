/*
 * Connects ExpresswayChartFragment's horizontal chart field to its view by id and nulls it on
 * unbind(). A second unbind() call throws because the target is already cleared.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.HorizontalChart;

public class ExpresswayChartFragment_ViewBinding implements Unbinder {
  private ExpresswayChartFragment target;

  public ExpresswayChartFragment_ViewBinding(ExpresswayChartFragment target, View source) {
    this.target = target;

    // Throws instead of returning null if the id is missing or the view is not a HorizontalChart.
    target.branchofficeChart = Utils.findRequiredViewAsType(source, R.id.branchoffice_chart, "field 'branchofficeChart'", HorizontalChart.class);
  }

  @Override
  public void unbind() {
    ExpresswayChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchofficeChart = null;
  }
}
