// Stand-in for XCL-Charts' area chart: per series, a line through its values at the category centres, the area
// under it filled (a plain colour or a gradient), dots and value labels, on value and category axes.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import org.xclcharts.renderer.XEnum;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AreaChart extends AxesChart {
    private List<AreaData> dataSource = new ArrayList<>();

    public void setDataSource(List<AreaData> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    void renderPlot(Canvas canvas) {
        int count = categories.size();
        for (AreaData d : dataSource) {
            count = Math.max(count, d.data.size());
        }
        drawAxes(canvas);
        Paint area = new Paint(Paint.ANTI_ALIAS_FLAG), line = new Paint(Paint.ANTI_ALIAS_FLAG), dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        DecimalFormat number = new DecimalFormat("#.##");
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (AreaData d : dataSource) {
            keys.add(d.key);
            colors.add(d.lineColor);
            if (d.data.isEmpty()) {
                continue;
            }
            float base = valuePos(dataAxis.min);
            Path edge = new Path(), fill = new Path();
            for (int i = 0; i < d.data.size(); i++) {
                float x = slotCentre(i, count), y = valuePos(d.data.get(i));
                if (i == 0) {
                    edge.moveTo(x, y);
                    fill.moveTo(x, base);
                } else {
                    edge.lineTo(x, y);
                }
                fill.lineTo(x, y);
            }
            fill.lineTo(slotCentre(d.data.size() - 1, count), base);
            fill.close();
            if (d.gradient) {
                boolean v = d.gradientDirection == XEnum.Direction.VERTICAL;
                area.setShader(new LinearGradient(v ? 0 : plotLeft(), v ? plotTop() : 0, v ? 0 : plotRight(),
                        v ? plotBottom() : 0, d.areaBeginColor, d.areaEndColor, Shader.TileMode.CLAMP));
            } else {
                area.setShader(null);
                area.setColor(d.areaColor);
                area.setAlpha(100);
            }
            canvas.drawPath(fill, area);
            line.setColor(d.lineColor);
            canvas.drawPath(edge, line);
            dot.setColor(d.dotColor);
            for (int i = 0; i < d.data.size(); i++) {
                float x = slotCentre(i, count), y = valuePos(d.data.get(i));
                canvas.drawCircle(x, y, 5, dot);
                if (d.labelVisible) {
                    d.labelOptions.draw(canvas, number.format(d.data.get(i)), x, y - 8, d.dotLabelPaint);
                }
            }
        }
        drawLegend(canvas, keys, colors);
    }
}
