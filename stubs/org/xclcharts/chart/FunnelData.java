// Stand-in for XCL-Charts' funnel level: key (its label), value and colour.
package org.xclcharts.chart;

public class FunnelData {
    final String key;
    final float data;
    final int color;

    public FunnelData(String key, float data, int color) {
        this.key = key;
        this.data = data;
        this.color = color;
    }
}
