// Stand-in for XCL-Charts' legend: the paint of the series keys drawn above the plot.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

public class PlotLegend {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlotLegend() {
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
    }

    public Paint getPaint() {
        return paint;
    }
}
