// Stand-in for the watermark view (me.aurelion.x.ui.view.watermark): how the watermark text is drawn.
package me.aurelion.x.ui.view.watermark;

import android.graphics.Color;
import android.graphics.Paint;

public class WaterMarkInfo {
    int degrees = -30;
    float textSize = 42;
    int textColor = Color.parseColor("#33000000");
    boolean textBold;
    /** the gaps between two tiles, across and down */
    float dx = 100, dy = 240;
    Paint.Align align = Paint.Align.CENTER;

    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        private final WaterMarkInfo info = new WaterMarkInfo();

        public Builder setDegrees(int degrees) {
            info.degrees = degrees;
            return this;
        }

        public Builder setTextSize(float px) {
            info.textSize = px;
            return this;
        }

        public Builder setTextColor(int color) {
            info.textColor = color;
            return this;
        }

        public Builder setTextBold(boolean bold) {
            info.textBold = bold;
            return this;
        }

        public Builder setDx(float px) {
            info.dx = px;
            return this;
        }

        public Builder setDy(float px) {
            info.dy = px;
            return this;
        }

        public Builder setAlign(Paint.Align align) {
            info.align = align;
            return this;
        }

        public WaterMarkInfo generate() {
            return info;
        }
    }
}
