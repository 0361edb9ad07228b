/*
 * Binds the chart field of BranchOfficeChartFragment to its view in the given layout and clears it
 * again on unbind. It holds the target only until unbind, which sets the field to null.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.HorizontalChart;

public class BranchOfficeChartFragment_ViewBinding implements Unbinder {
    private BranchOfficeChartFragment target;

    public BranchOfficeChartFragment_ViewBinding(BranchOfficeChartFragment target, View source) {
        this.target = target;

        // Looks up the required view by id and casts it to HorizontalChart; a missing view fails
        // here.
        target.branchofficeChart = Utils.findRequiredViewAsType(source, R.id.branchoffice_chart, "field 'branchofficeChart'", HorizontalChart.class);
    }

    @Override
    public void unbind() {
        BranchOfficeChartFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.branchofficeChart = null;
    }
}
