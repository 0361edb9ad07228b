// Stand-in for XCL-Charts' title paints (the code styles them but sets no title text, so no title is drawn).
package org.xclcharts.chart;

import android.graphics.Paint;

public class PlotTitle {
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public Paint getSubtitlePaint() {
        return subtitlePaint;
    }
}
