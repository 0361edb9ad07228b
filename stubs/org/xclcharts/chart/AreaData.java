// Stand-in for XCL-Charts' area series: values per category, line/dot/area colours, a gradient fill and labels.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class AreaData {
    final String key;
    final List<Double> data;
    final int lineColor, dotColor, areaColor;
    final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final PlotLabel labelOptions = new PlotLabel();
    boolean labelVisible;
    boolean gradient;
    XEnum.Direction gradientDirection = XEnum.Direction.VERTICAL;
    int areaBeginColor = Color.WHITE, areaEndColor = Color.BLACK;

    public AreaData(String key, List<Double> data, int lineColor, int areaColor) {
        this(key, data, lineColor, lineColor, areaColor);
    }

    public AreaData(String key, List<Double> data, int lineColor, int dotColor, int areaColor) {
        this.key = key;
        this.data = data;
        this.lineColor = lineColor;
        this.dotColor = dotColor;
        this.areaColor = areaColor;
        dotLabelPaint.setTextSize(18);
        dotLabelPaint.setColor(Color.BLACK);
    }

    public Paint getDotLabelPaint() {
        return dotLabelPaint;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public PlotLabel getLabelOptions() {
        return labelOptions;
    }

    public void setApplayGradient(boolean apply) {
        gradient = apply;
    }

    public void setGradientDirection(XEnum.Direction direction) {
        gradientDirection = direction;
    }

    public void setAreaBeginColor(int color) {
        areaBeginColor = color;
    }

    public void setAreaEndColor(int color) {
        areaEndColor = color;
    }
}
