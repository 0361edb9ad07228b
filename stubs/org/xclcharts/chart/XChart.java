// Stand-in for XCL-Charts' chart base: the chart's size and padding, background, title paints and legend.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public abstract class XChart {
    float width, height;
    float padLeft, padTop, padRight, padBottom;
    private boolean applyBackground;
    private final Paint backgroundPaint = new Paint();
    private final PlotTitle plotTitle = new PlotTitle();
    private final PlotLegend plotLegend = new PlotLegend();

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackground = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public PlotTitle getPlotTitle() {
        return plotTitle;
    }

    /** Titles are not drawn (none is set), so their alignment changes nothing. */
    public void setTitleAlign(XEnum.HorizontalAlign align) {
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    float plotLeft() {
        return padLeft;
    }

    float plotTop() {
        return padTop;
    }

    float plotRight() {
        return width - padRight;
    }

    float plotBottom() {
        return height - padBottom;
    }

    public void render(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (applyBackground) {
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        renderPlot(canvas);
    }

    abstract void renderPlot(Canvas canvas);

    /** A row of colour squares and series keys, right-aligned in the top padding; empty keys are left out. */
    void drawLegend(Canvas canvas, List<String> keys, List<Integer> colors) {
        Paint text = plotLegend.getPaint();
        float size = text.getTextSize(), x = plotRight(), y = Math.max(size, padTop / 2 + size / 2);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = keys.size() - 1; i >= 0; i--) {
            String key = keys.get(i);
            if (key == null || key.isEmpty()) {
                continue;
            }
            x -= text.measureText(key);
            canvas.drawText(key, x, y, text);
            x -= size;
            box.setColor(colors.get(i));
            canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, box);
            x -= size / 2;
        }
    }
}
