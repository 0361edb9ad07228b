// Stand-in for XCL-Charts' bubble series: points, a size per point, a colour, a border and labels.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

public class BubbleData {
    final String key;
    final List<PointD> points;
    final List<Double> sizes;
    final int color;
    final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean labelVisible;
    Integer borderColor;

    public BubbleData(String key, List<PointD> points, List<Double> sizes, int color) {
        this.key = key;
        this.points = points;
        this.sizes = sizes;
        this.color = color;
        dotLabelPaint.setTextSize(18);
        dotLabelPaint.setColor(Color.BLACK);
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public Paint getDotLabelPaint() {
        return dotLabelPaint;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }
}
