// Stand-in for XCL-Charts' doughnut chart: a pie with a hole and a text in the middle.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DountChart extends PieChart {
    private String centerText;
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DountChart() {
        innerRadius = 0.6f;
        centerTextPaint.setTextSize(22);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The hole's radius as a share of the ring's outer radius. */
    public void setInnerRadius(float share) {
        innerRadius = share;
    }

    /** Text shown in the hole; "\n" starts a new line. */
    public void setCenterText(String text) {
        centerText = text;
    }

    public Paint getCenterTextPaint() {
        return centerTextPaint;
    }

    @Override
    void renderPlot(Canvas canvas) {
        super.renderPlot(canvas);
        if (centerText != null) {
            String[] lines = centerText.split("\n");
            float step = centerTextPaint.getTextSize() * 1.2f;
            float y = centreY() - step * (lines.length - 1) / 2 + centerTextPaint.getTextSize() / 3;
            for (String line : lines) {
                canvas.drawText(line, centreX(), y, centerTextPaint);
                y += step;
            }
        }
    }
}
