/*
 * Connects each view field of RoadCongestionInfoActivity to its view in the activity's layout, and
 * later releases those fields. A binding holds its target activity from construction until unbind.
 * Construction looks up all twenty-four views by id, seven LinearLayouts and seventeen TextViews,
 * and unbind sets the same twenty-four fields back to null. unbind can succeed only once per
 * binding.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class RoadCongestionInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null here marks the binding as already cleared.
     */
    private RoadCongestionInfoActivity target;

    public RoadCongestionInfoActivity_ViewBinding(RoadCongestionInfoActivity target) {
        // Uses the window's decor view as the root for the lookups. The activity's layout must
        // already be in the window when this runs, or the required lookups below find nothing and
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view that contains the layout's ids can be passed as source, not only the decor
     * view.
     */
    public RoadCongestionInfoActivity_ViewBinding(RoadCongestionInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent under source, and the quoted field
        // name appears in its message. A layout missing any of these ids therefore fails here
        // instead of leaving a null field behind. Each lookup also checks that the found view is
        // of the given class.
        target.llCheliang = Utils.findRequiredViewAsType(source, R.id.ll_cheliang, "field 'llCheliang'", LinearLayout.class);
        target.llFangxiang = Utils.findRequiredViewAsType(source, R.id.ll_fangxiang, "field 'llFangxiang'", LinearLayout.class);
        target.llHulan = Utils.findRequiredViewAsType(source, R.id.ll_hulan, "field 'llHulan'", LinearLayout.class);
        target.llRenyuan = Utils.findRequiredViewAsType(source, R.id.ll_renyuan, "field 'llRenyuan'", LinearLayout.class);
        target.llTianqi = Utils.findRequiredViewAsType(source, R.id.ll_tianqi, "field 'llTianqi'", LinearLayout.class);
        target.llYachechangdu = Utils.findRequiredViewAsType(source, R.id.ll_yachechangdu, "field 'llYachechangdu'", LinearLayout.class);
        target.llYingxiangchengdu = Utils.findRequiredViewAsType(source, R.id.ll_yingxiangchengdu, "field 'llYingxiangchengdu'", LinearLayout.class);
        target.tvBLOCKLENGTH = Utils.findRequiredViewAsType(source, R.id.tv_BLOCK_LENGTH, "field 'tvBLOCKLENGTH'", TextView.class);
        target.tvCheliang = Utils.findRequiredViewAsType(source, R.id.tv_cheliang, "field 'tvCheliang'", TextView.class);
        target.tvDICTNAME = Utils.findRequiredViewAsType(source, R.id.tv_DICT_NAME, "field 'tvDICTNAME'", TextView.class);
        target.tvDeptartment = Utils.findRequiredViewAsType(source, R.id.tv_deptartment, "field 'tvDeptartment'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
        target.tvFINISHDATE = Utils.findRequiredViewAsType(source, R.id.tv_FINISH_DATE, "field 'tvFINISHDATE'", TextView.class);
        target.tvHulan = Utils.findRequiredViewAsType(source, R.id.tv_hulan, "field 'tvHulan'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
        target.tvROADSECTION = Utils.findRequiredViewAsType(source, R.id.tv_ROAD_SECTION, "field 'tvROADSECTION'", TextView.class);
        target.tvRain = Utils.findRequiredViewAsType(source, R.id.tv_rain, "field 'tvRain'", TextView.class);
        target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tvRenyuan'", TextView.class);
        target.tvRoad = Utils.findRequiredViewAsType(source, R.id.tv_road, "field 'tvRoad'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvTianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tvTianqi'", TextView.class);
        target.tvWeatherIcon = Utils.findRequiredViewAsType(source, R.id.tv_weather_icon, "field 'tvWeatherIcon'", TextView.class);
    }

    @Override
    public void unbind() {
        RoadCongestionInfoActivity target = this.target;
        // A second call to unbind is rejected instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the binding no longer refers to the
        // activity and any later call fails the check above.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Code that
        // touches these fields after unbind will see null, so nothing may use them once the
        // binding is cleared.
        target.llCheliang = null;
        target.llFangxiang = null;
        target.llHulan = null;
        target.llRenyuan = null;
        target.llTianqi = null;
        target.llYachechangdu = null;
        target.llYingxiangchengdu = null;
        target.tvBLOCKLENGTH = null;
        target.tvCheliang = null;
        target.tvDICTNAME = null;
        target.tvDeptartment = null;
        target.tvDirection = null;
        target.tvEventTime = null;
        target.tvFINISHDATE = null;
        target.tvHulan = null;
        target.tvName = null;
        target.tvPile = null;
        target.tvROADSECTION = null;
        target.tvRain = null;
        target.tvRenyuan = null;
        target.tvRoad = null;
        target.tvTemperature = null;
        target.tvTianqi = null;
        target.tvWeatherIcon = null;
    }
}
