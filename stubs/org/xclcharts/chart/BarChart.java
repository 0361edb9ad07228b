// Stand-in for XCL-Charts' bar chart: grouped bars per category on value and category axes, item labels, the
// legend, the drawn bars' positions for taps, a focus box and a tooltip.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.info.ToolTip;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends AxesChart {
    final Bar bar = new Bar();
    List<BarData> dataSource = new ArrayList<>();
    private IFormatterDoubleCallBack itemLabelFormatter;
    private boolean listenItemClick = true;
    final List<BarPosition> positions = new ArrayList<>();
    private RectF focusRect;
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ToolTip toolTip = new ToolTip();

    public BarChart() {
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setColor(Color.YELLOW);
    }

    public Bar getBar() {
        return bar;
    }

    public void setDataSource(List<BarData> dataSource) {
        this.dataSource = dataSource;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        itemLabelFormatter = formatter;
    }

    /** Stops recording the drawn bars, so getPositionRecord finds none. */
    public void DeactiveListenItemClick() {
        listenItemClick = false;
    }

    /** The bar drawn at (x, y) by the last render, or null. */
    public BarPosition getPositionRecord(float x, float y) {
        for (BarPosition p : positions) {
            if (p.getRectF().contains(x, y)) {
                return p;
            }
        }
        return null;
    }

    public void showFocusRectF(RectF rect) {
        focusRect = rect;
    }

    public Paint getFocusPaint() {
        return focusPaint;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    String itemLabel(double value) {
        return itemLabelFormatter != null ? itemLabelFormatter.doubleFormatter(value) : Double.toString(value);
    }

    int categoryCount() {
        int n = categories.size();
        for (BarData d : dataSource) {
            n = Math.max(n, d.getDataSet().size());
        }
        return n;
    }

    /** A bar's thickness: its share of 80% of the category slot, no more than the Bar's limit. */
    float thickness(int count, int shares) {
        float t = slotSize(count) * 0.8f / Math.max(1, shares);
        float limit = vertical() ? bar.maxPxWidth : bar.maxPxHeight;
        return limit > 0 ? Math.min(t, limit) : t;
    }

    /** The box of a bar from value a to value b, starting at offset along the category axis, t thick. */
    RectF barRect(double a, double b, float offset, float t) {
        float p1 = valuePos(a), p2 = valuePos(b);
        return vertical() ? new RectF(offset, Math.min(p1, p2), offset + t, Math.max(p1, p2))
                : new RectF(Math.min(p1, p2), offset, Math.max(p1, p2), offset + t);
    }

    void drawItemLabel(Canvas canvas, String text, RectF r, boolean inside) {
        Paint p = bar.itemLabelPaint;
        p.setTextAlign(Paint.Align.CENTER);
        if (inside) {
            canvas.drawText(text, r.centerX(), r.centerY() + p.getTextSize() / 3, p);
        } else if (vertical()) {
            canvas.drawText(text, r.centerX(), r.top - p.getTextSize() / 3, p);
        } else {
            canvas.drawText(text, r.right + p.measureText(text) / 2 + p.getTextSize() / 3, r.centerY() + p.getTextSize() / 3, p);
        }
    }

    void record(int series, int category, RectF r) {
        if (listenItemClick) {
            positions.add(new BarPosition(series, category, r));
        }
    }

    @Override
    void renderPlot(Canvas canvas) {
        positions.clear();
        drawAxes(canvas);
        drawBars(canvas);
        if (focusRect != null) {
            canvas.drawRect(focusRect, focusPaint);
        }
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (BarData d : dataSource) {
            keys.add(d.getKey());
            colors.add(d.getColor());
        }
        drawLegend(canvas, keys, colors);
        toolTip.draw(canvas);
    }

    void drawBars(Canvas canvas) {
        int count = categoryCount(), series = dataSource.size();
        float t = thickness(count, series);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < series; s++) {
            BarData d = dataSource.get(s);
            for (int i = 0; i < d.getDataSet().size(); i++) {
                Double v = d.getDataSet().get(i);
                if (v == null) {
                    continue;
                }
                fill.setColor(d.barColor(i));
                float offset = slotCentre(i, count) - t * series / 2 + s * t;
                RectF r = barRect(dataAxis.min, v, offset, t);
                canvas.drawRect(r, fill);
                record(s, i, r);
                if (bar.itemLabelVisible) {
                    drawItemLabel(canvas, itemLabel(v), r, false);
                }
            }
        }
    }
}
