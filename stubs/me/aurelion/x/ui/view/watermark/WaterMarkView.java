// Stand-in for the watermark view (me.aurelion.x.ui.view.watermark): fills itself with the watermark text,
// tiled and turned by the set angle. It takes no touches, so the screen under it works as before.
package me.aurelion.x.ui.view.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class WaterMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(false);
        setFocusable(false);
    }

    /** Stops following the manager's changes. */
    public void onDestroy() {
        WaterMarkManager.views.remove(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        WaterMarkInfo info = WaterMarkManager.info;
        String[] lines = WaterMarkManager.text;
        if (lines == null || lines.length == 0) return;
        paint.setColor(info.textColor);
        paint.setTextSize(info.textSize);
        paint.setFakeBoldText(info.textBold);
        paint.setTextAlign(info.align);
        float width = 0;
        for (String line : lines) if (line != null) width = Math.max(width, paint.measureText(line));
        float lineHeight = paint.getFontSpacing();
        float stepX = width + info.dx, stepY = lineHeight * lines.length + info.dy;
        float diagonal = (float) Math.hypot(getWidth(), getHeight());
        canvas.save();
        canvas.rotate(info.degrees, getWidth() / 2f, getHeight() / 2f);
        for (float y = getHeight() / 2f - diagonal; y < getHeight() / 2f + diagonal; y += stepY) {
            for (float x = getWidth() / 2f - diagonal; x < getWidth() / 2f + diagonal; x += stepX) {
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i] != null) canvas.drawText(lines[i], x, y + i * lineHeight, paint);
                }
            }
        }
        canvas.restore();
    }
}
