/*
 * Binds ErrorChartFragment's chart: the constructor finds error_chart in the source view and
 * assigns it to the target's field. unbind clears that field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.BarChart03View;

public class ErrorChartFragment_ViewBinding implements Unbinder{
    private ErrorChartFragment target;

    @UiThread
    public ErrorChartFragment_ViewBinding(ErrorChartFragment target, View source) {
        this.target = target;

        target.errorChart = Utils.findRequiredViewAsType(source, R.id.error_chart, "field 'errorChart'", BarChart03View.class);

    }

    @Override
    public void unbind() {
        ErrorChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorChart = null;

    }
}
