/*
 * Binds the two chart views of EventHandleChartFragment by id and clears them later. The
 * constructor assigns both fields from the inflated view, and unbind nulls them. unbind may run
 * only once per binding.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.AreaChart02View;
import com.syredor.android.WisdomRoad.view.PieChart02View;

public class EventHandleChartFragment_ViewBinding implements Unbinder {
  private EventHandleChartFragment target;

  public EventHandleChartFragment_ViewBinding(EventHandleChartFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type; the quoted field name
    // appears in the message.
    target.eventhandlerChart = Utils.findRequiredViewAsType(source, R.id.eventhandler_chart, "field 'eventhandlerChart'", PieChart02View.class);
    target.eventhandlerSplinechart = Utils.findRequiredViewAsType(source, R.id.eventhandler_splinechart, "field 'eventhandlerSplinechart'", AreaChart02View.class);
  }

  @Override
  public void unbind() {
    EventHandleChartFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventhandlerChart = null;
    target.eventhandlerSplinechart = null;
  }
}
