/*
 * Fills TimeChartFragment's timeChart field from the R.id.time_chart view inside the given root
 * and clears that field again on unbind.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.HorizontalChart;

public class TimeChartFragment_ViewBinding implements Unbinder {
    private TimeChartFragment target;

    @UiThread
    public TimeChartFragment_ViewBinding(TimeChartFragment target, View source) {
        this.target = target;

        target.timeChart = Utils.findRequiredViewAsType(source, R.id.time_chart, "field 'timeChart'", HorizontalChart.class);
    }

    @Override
    public void unbind() {
        TimeChartFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeChart = null;
    }
}
