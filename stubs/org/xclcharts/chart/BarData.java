// Stand-in for XCL-Charts' bar series: its key (legend), its values (one per category), its colour and
// optionally a colour per bar.
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    private final String key;
    private final List<Double> dataSet;
    private final int color;
    private final List<Integer> dataColor;

    public BarData(String key, List<Double> dataSet, Integer color) {
        this(key, dataSet, null, color);
    }

    /** dataColor: the colour of each bar, in category order (the series colour where it has none). */
    public BarData(String key, List<Double> dataSet, List<Integer> dataColor, Integer color) {
        this.key = key;
        this.dataSet = dataSet;
        this.dataColor = dataColor;
        this.color = color;
    }

    public String getKey() {
        return key;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public int getColor() {
        return color;
    }

    /** The colour of bar i. */
    int barColor(int i) {
        return dataColor != null && i < dataColor.size() && dataColor.get(i) != null ? dataColor.get(i) : color;
    }
}
