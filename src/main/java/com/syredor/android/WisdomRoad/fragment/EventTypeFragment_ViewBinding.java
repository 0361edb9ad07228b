/*
 * Connects EventTypeFragment's bar chart and donut chart fields to their views in the layout by
 * id, and nulls them when unbind() runs. The binding can be cleared only once, because a second
 * call throws.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.DountChart01View;
import com.syredor.android.WisdomRoad.view.SpinnerBarChart01View;

public class EventTypeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(). Null means the binding is already cleared.
   */
  private EventTypeFragment target;

  public EventTypeFragment_ViewBinding(EventTypeFragment target, View source) {
    this.target = target;

    target.eventtypeChart = Utils.findRequiredViewAsType(source, R.id.eventtype_chart, "field 'eventtypeChart'", SpinnerBarChart01View.class);
    target.eventtypeDountchart = Utils.findRequiredViewAsType(source, R.id.eventtype_dountchart, "field 'eventtypeDountchart'", DountChart01View.class);
  }

  @Override
  public void unbind() {
    EventTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventtypeChart = null;
    target.eventtypeDountchart = null;
  }
}
