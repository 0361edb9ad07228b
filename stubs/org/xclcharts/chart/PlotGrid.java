// Stand-in for XCL-Charts' plot grid: grid lines stay off unless shown, and the code never shows them.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {
    private final Paint verticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Empty in this stub, so the style is ignored; XCL-Charts keeps it as the vertical grid lines'
     * style.
     */
    public void setVerticalLineStyle(XEnum.LineStyle style) {
    }

    public Paint getVerticalLinePaint() {
        return verticalLinePaint;
    }
}
