/*
 * Connects a CostFlowChartActivity to its layout: each required view id is looked up under a root
 * view, cast to the field's type and stored in the activity. The back and tv_select views also get
 * click listeners that forward to the activity's onViewClicked(View). unbind() undoes this once,
 * clearing the fields and detaching both listeners so the binding stops holding the views.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.BarChart03View;

public class CostFlowChartActivity_ViewBinding implements Unbinder {

    private CostFlowChartActivity target;

    private View backView;
    private View tvSelectView;

    public CostFlowChartActivity_ViewBinding(CostFlowChartActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity's
        // content view is set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CostFlowChartActivity_ViewBinding(final CostFlowChartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that includes this description text when the id is
        // absent. The view is kept in backView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener filters clicks repeated in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.costChart = Utils.findRequiredViewAsType(source, R.id.cost_chart, "field 'costChart'", BarChart03View.class);
        target.eventSp = Utils.findRequiredViewAsType(source, R.id.event_sp, "field 'eventSp'", Spinner.class);
        target.flowChart = Utils.findRequiredViewAsType(source, R.id.flow_chart, "field 'flowChart'", BarChart03View.class);
        target.multiplestatusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'multiplestatusview'", MultipleStatusView.class);
        target.timeSp = Utils.findRequiredViewAsType(source, R.id.time_sp, "field 'timeSp'", Spinner.class);
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    }

    @Override
    public void unbind() {
        CostFlowChartActivity target = this.target;
        // this.target is nulled before the fields are cleared, so a second unbind call reaches
        // this check and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.costChart = null;
        target.eventSp = null;
        target.flowChart = null;
        target.multiplestatusview = null;
        target.timeSp = null;
        target.tvDown = null;
        target.tvSelect = null;
        target.tvUp = null;

        backView.setOnClickListener(null);
        backView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
    }
}
