// Stand-in for XCL-Charts' pie chart: slices of their percentage of 100 from 12 o'clock clockwise, selected
// slices pulled out, labels inside or outside the slice, and the legend.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends XChart {
    List<PieData> dataSource = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The hole's radius as a share of the pie's (0: a full pie). */
    float innerRadius;

    public PieChart() {
        labelPaint.setTextSize(18);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataSource(List<PieData> dataSource) {
        this.dataSource = dataSource;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    float centreX() {
        return (plotLeft() + plotRight()) / 2;
    }

    float centreY() {
        return (plotTop() + plotBottom()) / 2;
    }

    float radius() {
        return Math.min(plotRight() - plotLeft(), plotBottom() - plotTop()) / 2 * 0.8f;
    }

    @Override
    void renderPlot(Canvas canvas) {
        float r = radius(), inner = r * innerRadius;
        double total = 0;
        for (PieData d : dataSource) {
            total += d.percentage;
        }
        total = Math.max(100, total);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        float start = -90;
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (PieData d : dataSource) {
            keys.add(d.key);
            colors.add(d.color);
            float sweep = (float) (360 * d.percentage / total);
            double mid = Math.toRadians(start + sweep / 2);
            float cx = centreX(), cy = centreY();
            if (d.selected) {
                cx += (float) Math.cos(mid) * r * 0.1f;
                cy += (float) Math.sin(mid) * r * 0.1f;
            }
            Path slice = new Path();
            if (inner > 0) {
                slice.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep);
                slice.arcTo(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), start + sweep, -sweep);
            } else {
                slice.moveTo(cx, cy);
                slice.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep);
            }
            slice.close();
            fill.setColor(d.color);
            canvas.drawPath(slice, fill);
            if (d.label != null && sweep > 0) {
                boolean outside = d.labelStyle == XEnum.SliceLabelStyle.OUTSIDE;
                float at = outside ? r * 1.12f : (r + inner) / 2;
                labelPaint.setColor(d.labelColor != null ? d.labelColor : outside ? Color.BLACK : Color.WHITE);
                canvas.drawText(d.label, cx + (float) Math.cos(mid) * at,
                        cy + (float) Math.sin(mid) * at + labelPaint.getTextSize() / 3, labelPaint);
            }
            start += sweep;
        }
        drawLegend(canvas, keys, colors);
    }
}
