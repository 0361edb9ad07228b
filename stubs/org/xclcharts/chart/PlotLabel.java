// Stand-in for XCL-Charts' point-label options: a plain text or a text in a circle, raised by an offset.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotLabel {
    XEnum.LabelBoxStyle boxStyle = XEnum.LabelBoxStyle.TEXT;
    float offsetY;
    private final PlotBox box = new PlotBox();

    public void setLabelBoxStyle(XEnum.LabelBoxStyle style) {
        boxStyle = style;
    }

    public PlotBox getBox() {
        return box;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public static class PlotBox {
        final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PlotBox() {
            backgroundPaint.setColor(Color.WHITE);
        }

        public Paint getBackgroundPaint() {
            return backgroundPaint;
        }
    }

    /** Draws text centred at (x, y less the offset), in a circle of the box colour when so styled. */
    void draw(android.graphics.Canvas canvas, String text, float x, float y, Paint paint) {
        y -= offsetY;
        if (boxStyle == XEnum.LabelBoxStyle.CIRCLE) {
            float r = Math.max(paint.measureText(text), paint.getTextSize()) / 2 + paint.getTextSize() / 4;
            canvas.drawCircle(x, y - paint.getTextSize() / 3, r, box.backgroundPaint);
        }
        Paint.Align old = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(old);
    }
}
