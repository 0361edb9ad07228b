// Stand-in for XCL-Charts' axis: its line, tick marks and labels, and (for a value axis) its range and step.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;

public class Axis {
    final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean lineVisible = true, labelsVisible = true, tickMarksVisible = true, firstTickVisible = true;
    float labelAngle;
    IFormatterTextCallBack formatter;
    double max = 100, min = 0, steps = 10;

    Axis() {
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(2);
        tickMarksPaint.setColor(Color.BLACK);
        tickLabelPaint.setColor(Color.BLACK);
        tickLabelPaint.setTextSize(18);
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public void hideAxisLine() {
        lineVisible = false;
    }

    public void hideAxisLabels() {
        labelsVisible = false;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void hideFirstTick() {
        firstTickVisible = false;
    }

    public void setTickLabelRotateAngle(float angle) {
        labelAngle = angle;
    }

    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        this.formatter = formatter;
    }

    public void setAxisMax(double max) {
        this.max = max;
    }

    public void setAxisMin(double min) {
        this.min = min;
    }

    public void setAxisSteps(double steps) {
        this.steps = steps;
    }

    String label(String raw) {
        return formatter != null ? formatter.textFormatter(raw) : raw;
    }
}
