/*
 * Looks up the doughnut and area chart views of CarModelsChartFragment by id in the given layout
 * and stores them in its fields, failing at once if either is missing or of another type; unbind
 * later clears both fields.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.AreaChart02View;
import com.syredor.android.WisdomRoad.view.DountChart01View;

public class CarModelsChartFragment_ViewBinding implements Unbinder {
  private CarModelsChartFragment target;

  public CarModelsChartFragment_ViewBinding(CarModelsChartFragment target, View source) {
    this.target = target;

    target.carmodelChart = Utils.findRequiredViewAsType(source, R.id.carmodel_chart, "field 'carmodelChart'", DountChart01View.class);
    target.carmodelSplineChart = Utils.findRequiredViewAsType(source, R.id.carmodelSpline_chart, "field 'carmodelSplineChart'", AreaChart02View.class);
  }

  @Override
  public void unbind() {
    CarModelsChartFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carmodelChart = null;
    target.carmodelSplineChart = null;
  }
}
