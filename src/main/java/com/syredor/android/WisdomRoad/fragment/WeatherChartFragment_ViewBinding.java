/*
 * Binds and releases the weatherChart view of WeatherChartFragment: the constructor finds
 * weather_chart in the given view and fails if it is missing or of another type, and unbind clears
 * the field again.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.AreaChart02View;

public class WeatherChartFragment_ViewBinding implements Unbinder {

    private WeatherChartFragment target;

    public WeatherChartFragment_ViewBinding(WeatherChartFragment target, View source) {
        this.target = target;
        target.weatherChart = Utils.findRequiredViewAsType(source, R.id.weather_chart, "field 'weatherChart'", AreaChart02View.class);
    }

    @Override
    public void unbind() {
        WeatherChartFragment target = this.target;
        // target is nulled on the first unbind, so any later call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weatherChart = null;
    }
}
