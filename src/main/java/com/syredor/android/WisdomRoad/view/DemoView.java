package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.GraphicalView;

/**
 * Base of the chart views: a GraphicalView whose subclass renders one chart, with the default
 * plot paddings (left, top, right, bottom, in pixels) of the bar/line charts and of the pies.
 */
public abstract class DemoView extends GraphicalView {

	public DemoView(Context context) {
		super(context);
	}

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Room for the value labels on the left, the legend on top and the category labels below. */
	protected int[] getBarLnDefaultSpadding() {
		// At density 2 this gives 80, 72, 40 and 60 px.
		return new int[]{dp(40), dp(36), dp(20), dp(30)};
	}

	/** Room for the legend on top and the outside slice labels around the pie. */
	protected int[] getPieDefaultSpadding() {
		// At density 2 this gives 40, 72, 40 and 40 px.
		return new int[]{dp(20), dp(36), dp(20), dp(20)};
	}

	protected int dp(float dp) {
		// The library's conversion at this view's own density.
		return DensityUtil.dip2px(getContext(), dp);
	}
}
