// Stand-in for XCL-Charts' category axis (its range serves charts that place points along it, e.g. bubbles).
package org.xclcharts.chart;

public class CategoryAxis extends Axis {
}
