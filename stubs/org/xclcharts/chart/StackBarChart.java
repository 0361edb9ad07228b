// Stand-in for XCL-Charts' stacked bar chart: per category, the series' values stacked in one bar, with item
// labels inside each part and a total at the end.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class StackBarChart extends BarChart {
    private boolean totalLabelVisible = true;

    public void setTotalLabelVisible(boolean visible) {
        totalLabelVisible = visible;
    }

    @Override
    void drawBars(Canvas canvas) {
        int count = categoryCount();
        float t = thickness(count, 1);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < count; i++) {
            double total = dataAxis.min;
            RectF whole = null;
            for (int s = 0; s < dataSource.size(); s++) {
                BarData d = dataSource.get(s);
                if (i >= d.getDataSet().size() || d.getDataSet().get(i) == null) {
                    continue;
                }
                double v = d.getDataSet().get(i);
                RectF r = barRect(total, total + v, slotCentre(i, count) - t / 2, t);
                total += v;
                fill.setColor(d.getColor());
                canvas.drawRect(r, fill);
                record(s, i, r);
                if (whole == null) {
                    whole = new RectF(r);
                } else {
                    whole.union(r);
                }
                if (bar.itemLabelVisible && v != 0) {
                    drawItemLabel(canvas, itemLabel(v), r, true);
                }
            }
            if (totalLabelVisible && whole != null) {
                drawItemLabel(canvas, itemLabel(total - dataAxis.min), whole, false);
            }
        }
    }
}
