// Stand-in for XCL-Charts' charts with axes: the value axis, the category axis and the mapping of values and
// categories onto the plot, in the vertical (categories along x) or horizontal (categories along y) direction.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public abstract class AxesChart extends XChart {
    final DataAxis dataAxis = new DataAxis();
    final CategoryAxis categoryAxis = new CategoryAxis();
    private final PlotGrid plotGrid = new PlotGrid();
    List<String> categories = new ArrayList<>();
    XEnum.Direction direction = XEnum.Direction.VERTICAL;

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setChartDirection(XEnum.Direction direction) {
        this.direction = direction;
    }

    boolean vertical() {
        return direction == XEnum.Direction.VERTICAL;
    }

    /** Where a value falls on the value axis: a y for vertical charts, an x for horizontal ones (kept inside the plot). */
    float valuePos(double v) {
        double range = dataAxis.max - dataAxis.min;
        double f = range <= 0 ? 0 : Math.max(0, Math.min(1, (v - dataAxis.min) / range));
        return vertical() ? (float) (plotBottom() - f * (plotBottom() - plotTop()))
                : (float) (plotLeft() + f * (plotRight() - plotLeft()));
    }

    float slotSize(int count) {
        return (vertical() ? plotRight() - plotLeft() : plotBottom() - plotTop()) / Math.max(1, count);
    }

    /** The centre of category i of count along the category axis. */
    float slotCentre(int i, int count) {
        return (vertical() ? plotLeft() : plotTop()) + slotSize(count) * (i + 0.5f);
    }

    void drawAxes(Canvas canvas) {
        Paint labels = dataAxis.tickLabelPaint;
        float tick = labels.getTextSize() / 3;
        if (dataAxis.steps > 0 && dataAxis.max > dataAxis.min) {
            int n = (int) Math.round((dataAxis.max - dataAxis.min) / dataAxis.steps);
            for (int i = dataAxis.firstTickVisible ? 0 : 1; i <= n; i++) {
                double v = dataAxis.min + i * dataAxis.steps;
                float p = valuePos(v);
                String text = dataAxis.label(Double.toString(v));
                if (vertical()) {
                    if (dataAxis.tickMarksVisible) {
                        canvas.drawLine(plotLeft() - tick, p, plotLeft(), p, dataAxis.tickMarksPaint);
                    }
                    if (dataAxis.labelsVisible) {
                        drawLabel(canvas, text, plotLeft() - tick * 2, p + labels.getTextSize() / 3, Paint.Align.RIGHT, dataAxis);
                    }
                } else {
                    if (dataAxis.tickMarksVisible) {
                        canvas.drawLine(p, plotBottom(), p, plotBottom() + tick, dataAxis.tickMarksPaint);
                    }
                    if (dataAxis.labelsVisible) {
                        drawLabel(canvas, text, p, plotBottom() + tick + labels.getTextSize(), Paint.Align.CENTER, dataAxis);
                    }
                }
            }
        }
        if (dataAxis.lineVisible) {
            if (vertical()) {
                canvas.drawLine(plotLeft(), plotTop(), plotLeft(), plotBottom(), dataAxis.axisPaint);
            } else {
                canvas.drawLine(plotLeft(), plotBottom(), plotRight(), plotBottom(), dataAxis.axisPaint);
            }
        }
        drawCategoryAxis(canvas, categories.size());
    }

    void drawCategoryAxis(Canvas canvas, int count) {
        Paint labels = categoryAxis.tickLabelPaint;
        float tick = labels.getTextSize() / 3;
        for (int i = 0; i < categories.size(); i++) {
            float c = slotCentre(i, count);
            if (vertical()) {
                if (categoryAxis.tickMarksVisible) {
                    canvas.drawLine(c, plotBottom(), c, plotBottom() + tick, categoryAxis.tickMarksPaint);
                }
                if (categoryAxis.labelsVisible) {
                    drawLabel(canvas, categoryAxis.label(categories.get(i)), c, plotBottom() + tick + labels.getTextSize(),
                            Paint.Align.CENTER, categoryAxis);
                }
            } else {
                if (categoryAxis.tickMarksVisible) {
                    canvas.drawLine(plotLeft() - tick, c, plotLeft(), c, categoryAxis.tickMarksPaint);
                }
                if (categoryAxis.labelsVisible) {
                    drawLabel(canvas, categoryAxis.label(categories.get(i)), plotLeft() - tick * 2,
                            c + labels.getTextSize() / 3, Paint.Align.RIGHT, categoryAxis);
                }
            }
        }
        if (categoryAxis.lineVisible) {
            if (vertical()) {
                canvas.drawLine(plotLeft(), plotBottom(), plotRight(), plotBottom(), categoryAxis.axisPaint);
            } else {
                canvas.drawLine(plotLeft(), plotTop(), plotLeft(), plotBottom(), categoryAxis.axisPaint);
            }
        }
    }

    private void drawLabel(Canvas canvas, String text, float x, float y, Paint.Align align, Axis axis) {
        Paint p = axis.tickLabelPaint;
        Paint.Align old = p.getTextAlign();
        p.setTextAlign(align);
        canvas.save();
        canvas.rotate(axis.labelAngle, x, y);
        canvas.drawText(text, x, y, p);
        canvas.restore();
        p.setTextAlign(old);
    }
}
