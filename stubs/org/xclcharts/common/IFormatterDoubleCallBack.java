// Stand-in for XCL-Charts' item-label (value) formatter.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
