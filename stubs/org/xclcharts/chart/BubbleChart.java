// Stand-in for XCL-Charts' bubble chart: each point a circle at (x on the category axis's range, y on the value
// axis), sized by its value against the largest, with a border and value labels.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BubbleChart extends AxesChart {
    private List<BubbleData> dataSource = new ArrayList<>();

    public void setDataSource(List<BubbleData> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    void renderPlot(Canvas canvas) {
        drawAxes(canvas);
        double maxSize = 0;
        for (BubbleData d : dataSource) {
            for (Double s : d.sizes) {
                maxSize = Math.max(maxSize, s);
            }
        }
        float maxRadius = slotSize(categories.size()) / 2 * 0.8f;
        double xRange = categoryAxis.max - categoryAxis.min;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        DecimalFormat number = new DecimalFormat("#.##");
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (BubbleData d : dataSource) {
            keys.add(d.key);
            colors.add(d.color);
            fill.setColor(d.color);
            fill.setAlpha(180);
            for (int i = 0; i < d.points.size(); i++) {
                PointD p = d.points.get(i);
                float x = (float) (plotLeft() + (xRange <= 0 ? 0 : (p.x - categoryAxis.min) / xRange) * (plotRight() - plotLeft()));
                float y = valuePos(p.y);
                float r = i < d.sizes.size() && maxSize > 0 ? (float) (d.sizes.get(i) / maxSize * maxRadius) : maxRadius / 2;
                canvas.drawCircle(x, y, r, fill);
                if (d.borderColor != null) {
                    border.setColor(d.borderColor);
                    canvas.drawCircle(x, y, r, border);
                }
                if (d.labelVisible) {
                    canvas.drawText(number.format(p.y), x, y + d.dotLabelPaint.getTextSize() / 3, d.dotLabelPaint);
                }
            }
        }
        drawLegend(canvas, keys, colors);
    }
}
