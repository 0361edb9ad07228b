// Stand-in for XCL-Charts' bar style: item labels and the largest bar thickness.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

public class Bar {
    final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean itemLabelVisible;
    float maxPxWidth;
    float maxPxHeight;

    Bar() {
        itemLabelPaint.setColor(Color.BLACK);
        itemLabelPaint.setTextSize(18);
        itemLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemLabelVisible(boolean visible) {
        itemLabelVisible = visible;
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }

    /** The paint bars are filled with; each bar takes its series colour. */
    public Paint getBarPaint() {
        return barPaint;
    }

    /** The largest thickness of a vertical bar, in pixels (0: no limit). */
    public void setBarMaxPxWidth(float px) {
        maxPxWidth = px;
    }

    /** The largest thickness of a horizontal bar, in pixels (0: no limit). */
    public void setBarMaxPxHeight(float px) {
        maxPxHeight = px;
    }
}
