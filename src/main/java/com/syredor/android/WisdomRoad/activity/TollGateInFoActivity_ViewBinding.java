/*
 * Binds the toll-gate activity's two RecyclerViews and its tvSure TextView from a view tree, and
 * routes clicks on tvSure to the activity's onViewClicked. unbind reverses every assignment and
 * can run only once per binding.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class TollGateInFoActivity_ViewBinding implements Unbinder {
    private TollGateInFoActivity target;

    private View viewTvSure;

    public TollGateInFoActivity_ViewBinding(TollGateInFoActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TollGateInFoActivity_ViewBinding(final TollGateInFoActivity target, View source) {
        this.target = target;

        target.recyclerViewDegree = Utils.findRequiredViewAsType(source, R.id.recyclerView_degree, "field 'recyclerViewDegree'", RecyclerView.class);
        target.recyclerViewLane = Utils.findRequiredViewAsType(source, R.id.recyclerView_lane, "field 'recyclerViewLane'", RecyclerView.class);
        // The view is kept in viewTvSure so unbind can detach its click listener later; the
        // debouncing listener suppresses rapid repeat clicks.
        View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TollGateInFoActivity target = this.target;
        // A second unbind call throws here instead of quietly nulling fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewDegree = null;
        target.recyclerViewLane = null;
        target.tvSure = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
