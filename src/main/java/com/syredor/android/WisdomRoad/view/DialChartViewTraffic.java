package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车流量仪表盘: the same dial as the toll dial, for the traffic figures.
 */
public class DialChartViewTraffic extends DialChart04View {

	/**
	 * This draws exactly as DialChart04View; only the constructors are declared.
	 */
	public DialChartViewTraffic(Context context) {
		super(context);
	}

	public DialChartViewTraffic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialChartViewTraffic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
