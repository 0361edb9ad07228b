// Stand-in for XCL-Charts' tooltip: lines of text in a box anchored at a point, drawn once by the next render.
package org.xclcharts.renderer.info;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class ToolTip {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint.Align align = Paint.Align.CENTER;
    private XEnum.DyInfoStyle style = XEnum.DyInfoStyle.RECT;
    private float x, y;
    private final List<String> texts = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();

    public ToolTip() {
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public void setInfoStyle(XEnum.DyInfoStyle style) {
        this.style = style;
    }

    public void setCurrentXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void addToolTip(String text, Paint paint) {
        texts.add(text);
        paints.add(paint);
    }

    /** Draws the box above the anchor point (to its left/right for LEFT/RIGHT alignment) and forgets the lines. */
    public void draw(Canvas canvas) {
        if (texts.isEmpty()) {
            return;
        }
        float w = 0, h = 0, pad = 8;
        for (int i = 0; i < texts.size(); i++) {
            w = Math.max(w, paints.get(i).measureText(texts.get(i)));
            h += paints.get(i).getTextSize() * 1.2f;
        }
        w += 2 * pad;
        h += 2 * pad;
        float left = align == Paint.Align.CENTER ? x - w / 2 : align == Paint.Align.LEFT ? x - w : x;
        RectF box = new RectF(left, y - h, left + w, y);
        if (style == XEnum.DyInfoStyle.CAPROUNDRECT) {
            canvas.drawRoundRect(box, pad, pad, backgroundPaint);
        } else {
            canvas.drawRect(box, backgroundPaint);
        }
        float ty = box.top + pad;
        for (int i = 0; i < texts.size(); i++) {
            Paint p = paints.get(i);
            ty += p.getTextSize();
            canvas.drawText(texts.get(i), box.left + pad, ty, p);
            ty += p.getTextSize() * 0.2f;
        }
        texts.clear();
        paints.clear();
    }
}
