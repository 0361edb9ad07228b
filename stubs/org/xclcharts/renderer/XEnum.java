// Stand-in for XCL-Charts' option enums (the values the code passes).
package org.xclcharts.renderer;

public final class XEnum {
    private XEnum() {
    }

    public enum Direction { VERTICAL, HORIZONTAL }

    public enum HorizontalAlign { LEFT, CENTER, RIGHT }

    public enum LineStyle { SOLID, DOT }

    public enum DyInfoStyle { RECT, CAPROUNDRECT }

    public enum SliceLabelStyle { INSIDE, OUTSIDE }

    public enum LabelBoxStyle { TEXT, CIRCLE }
}
