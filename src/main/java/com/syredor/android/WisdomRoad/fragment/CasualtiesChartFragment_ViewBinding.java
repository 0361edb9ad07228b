package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.BubbleChart01View;

/**
 * Binds casualties_chart into the fragment. Construction throws if the view is missing or is not a
 * BubbleChart01View.
 */
public class CasualtiesChartFragment_ViewBinding implements Unbinder {
  private CasualtiesChartFragment target;

  public CasualtiesChartFragment_ViewBinding(CasualtiesChartFragment target, View source) {
    this.target = target;

    target.casualtiesChart = Utils.findRequiredViewAsType(source, R.id.casualties_chart, "field 'casualtiesChart'", BubbleChart01View.class);
  }

  @Override
  public void unbind() {
    CasualtiesChartFragment target = this.target;
    // The second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.casualtiesChart = null;
  }
}
