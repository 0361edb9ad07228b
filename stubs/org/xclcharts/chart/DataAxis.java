// Stand-in for XCL-Charts' value axis.
package org.xclcharts.chart;

public class DataAxis extends Axis {
}
