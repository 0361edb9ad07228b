// Stand-in for XCL-Charts' dial chart: a 270-degree scale filled up to the current share, with a pointer.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DialChart extends XChart {
    private float percentage;

    /** The pointer's place on the scale, from 0 to 1. */
    public void setCurrentPercentage(float percentage) {
        this.percentage = Math.max(0, Math.min(1, percentage));
    }

    @Override
    void renderPlot(Canvas canvas) {
        float cx = (plotLeft() + plotRight()) / 2, cy = (plotTop() + plotBottom()) / 2;
        float r = Math.min(plotRight() - plotLeft(), plotBottom() - plotTop()) / 2 * 0.9f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(r * 0.15f);
        arc.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, arc);
        arc.setColor(Color.rgb(61, 134, 201));
        canvas.drawArc(oval, 135, 270 * percentage, false, arc);
        Paint pointer = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointer.setColor(Color.DKGRAY);
        pointer.setStrokeWidth(r * 0.04f);
        double a = Math.toRadians(135 + 270 * percentage);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * r * 0.8f, cy + (float) Math.sin(a) * r * 0.8f, pointer);
        canvas.drawCircle(cx, cy, r * 0.06f, pointer);
    }
}
