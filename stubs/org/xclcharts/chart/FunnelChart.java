// Stand-in for XCL-Charts' funnel chart: the levels from the largest value down, each as wide as its value
// against the largest, narrowing to the next level (the last to a point), each labelled with its key.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class FunnelChart extends XChart {
    private List<FunnelData> dataSource = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FunnelChart() {
        labelPaint.setTextSize(18);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataSource(List<FunnelData> dataSource) {
        this.dataSource = dataSource;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    @Override
    void renderPlot(Canvas canvas) {
        List<FunnelData> levels = new ArrayList<>(dataSource);
        levels.sort((a, b) -> Float.compare(b.data, a.data));
        if (levels.isEmpty() || levels.get(0).data <= 0) {
            return;
        }
        float max = levels.get(0).data, w = plotRight() - plotLeft(), cx = (plotLeft() + plotRight()) / 2;
        float h = (plotBottom() - plotTop()) / levels.size();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < levels.size(); i++) {
            FunnelData d = levels.get(i);
            float top = w * d.data / max / 2;
            float bottom = i + 1 < levels.size() ? w * levels.get(i + 1).data / max / 2 : 0;
            float y = plotTop() + i * h;
            Path p = new Path();
            p.moveTo(cx - top, y);
            p.lineTo(cx + top, y);
            p.lineTo(cx + bottom, y + h);
            p.lineTo(cx - bottom, y + h);
            p.close();
            fill.setColor(d.color);
            canvas.drawPath(p, fill);
            canvas.drawText(d.key, cx, y + h / 2 + labelPaint.getTextSize() / 3, labelPaint);
        }
    }
}
