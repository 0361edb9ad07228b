/*
 * Connects a CostFlowScreenActivity to its layout: each of the eighteen bound fields is found by
 * id under a root view, cast to its declared type and stored in the activity. Four views get click
 * listeners. before_day, next_day and tv_complte pass the clicked view to onViewClicked(View),
 * while recycle_all calls the no-argument onViewClicked(). unbind() undoes this once, clearing
 * every field and removing the four listeners.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.PickerView;

public class CostFlowScreenActivity_ViewBinding implements Unbinder {

    private CostFlowScreenActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields have been cleared.
     */
    private View beforeDayView;
    private View nextDayView;
    private View tvComplteView;
    private View recycleAllView;

    public CostFlowScreenActivity_ViewBinding(CostFlowScreenActivity target) {
        // Searches from the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CostFlowScreenActivity_ViewBinding(final CostFlowScreenActivity target, View source) {
        // target is kept so that unbind clears the same activity's fields.
        this.target = target;

        View view;
        target.LlSelect = Utils.findRequiredViewAsType(source, R.id.Ll_select, "field 'LlSelect'", LinearLayout.class);
        // Required lookups throw with this description text when an id is missing, so the layout
        // must contain every id bound below.
        view = Utils.findRequiredView(source, R.id.before_day, "field 'beforeDay' and method 'onViewClicked'");
        target.beforeDay = Utils.castView(view, R.id.before_day, "field 'beforeDay'", TextView.class);
        beforeDayView = view;
        // DebouncingOnClickListener filters clicks repeated in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbUnlimited = Utils.findRequiredViewAsType(source, R.id.cb_unlimited, "field 'cbUnlimited'", CheckBox.class);
        target.currentDay = Utils.findRequiredViewAsType(source, R.id.current_day, "field 'currentDay'", TextView.class);
        target.fiveRb = Utils.findRequiredViewAsType(source, R.id.five_rb, "field 'fiveRb'", RadioButton.class);
        target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", RelativeLayout.class);
        target.llSelectYear = Utils.findRequiredViewAsType(source, R.id.ll_select_year, "field 'llSelectYear'", RadioGroup.class);
        // next_day shares onViewClicked(View) with before_day and tv_complte; the view id picks
        // the branch there.
        view = Utils.findRequiredView(source, R.id.next_day, "field 'nextDay' and method 'onViewClicked'");
        target.nextDay = Utils.castView(view, R.id.next_day, "field 'nextDay'", TextView.class);
        nextDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pv1 = Utils.findRequiredViewAsType(source, R.id.pv1, "field 'pv1'", PickerView.class);
        target.pv2 = Utils.findRequiredViewAsType(source, R.id.pv2, "field 'pv2'", PickerView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // recycle_all forwards to the overload without arguments, which runs setAllCbClick after
        // the checkbox has already toggled.
        view = Utils.findRequiredView(source, R.id.recycle_all, "field 'recycleAll' and method 'onViewClicked'");
        target.recycleAll = Utils.castView(view, R.id.recycle_all, "field 'recycleAll'", CheckBox.class);
        recycleAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        target.rlRecycle = Utils.findRequiredViewAsType(source, R.id.rl_recycle, "field 'rlRecycle'", RelativeLayout.class);
        target.threeRb = Utils.findRequiredViewAsType(source, R.id.three_rb, "field 'threeRb'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_complte, "field 'tvComplte' and method 'onViewClicked'");
        target.tvComplte = Utils.castView(view, R.id.tv_complte, "field 'tvComplte'", TextView.class);
        tvComplteView = view;
        // This click leads the activity to save the choice, set the result and finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.twoRb = Utils.findRequiredViewAsType(source, R.id.two_rb, "field 'twoRb'", RadioButton.class);
        target.xzjnd = Utils.findRequiredViewAsType(source, R.id.xzjnd, "field 'xzjnd'", TextView.class);
    }

    @Override
    public void unbind() {
        CostFlowScreenActivity target = this.target;
        // this.target is nulled before the cleanup, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LlSelect = null;
        target.beforeDay = null;
        target.cbUnlimited = null;
        target.currentDay = null;
        target.fiveRb = null;
        target.llBuxian = null;
        target.llSelectYear = null;
        target.nextDay = null;
        target.pv1 = null;
        target.pv2 = null;
        target.recycle = null;
        target.recycleAll = null;
        target.rlAll = null;
        target.rlRecycle = null;
        target.threeRb = null;
        target.tvComplte = null;
        target.twoRb = null;
        target.xzjnd = null;

        // Listeners are removed through the kept view references, because the activity's fields
        // are already null at this point.
        beforeDayView.setOnClickListener(null);
        beforeDayView = null;
        nextDayView.setOnClickListener(null);
        nextDayView = null;
        tvComplteView.setOnClickListener(null);
        tvComplteView = null;
        recycleAllView.setOnClickListener(null);
        recycleAllView = null;
    }
}
