// Stand-in for XCL-Charts' pie slice: key, label, percentage (of 100), colour, pulled out when selected.
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

public class PieData {
    final String key;
    final String label;
    final double percentage;
    final int color;
    final boolean selected;
    XEnum.SliceLabelStyle labelStyle = XEnum.SliceLabelStyle.INSIDE;
    Integer labelColor;

    public PieData(String key, String label, double percentage, int color) {
        this(key, label, percentage, color, false);
    }

    public PieData(String key, String label, double percentage, int color, boolean selected) {
        this.key = key;
        this.label = label;
        this.percentage = percentage;
        this.color = color;
        this.selected = selected;
    }

    public void setCustLabelStyle(XEnum.SliceLabelStyle style, int color) {
        labelStyle = style;
        labelColor = color;
    }
}
