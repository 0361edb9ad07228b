/*
 * Draws a funnel chart from a list of funnel levels. The chart's drawing area follows the view's
 * size through onSizeChanged, and setData copies the levels, sets padding, data and label size on
 * the chart, then asks for a redraw. render hands the canvas to the chart. A failure while setting
 * up or drawing the chart is logged and not thrown.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.FunnelChart;
import org.xclcharts.chart.FunnelData;

/**
 * 漏斗图: the levels from the largest value down, each labelled with its key.
 */
public class FunnelChart01View extends DemoView {
	private String TAG = "FunnelChart01View";
	private FunnelChart chart = new FunnelChart();
	private List<FunnelData> chartData = new ArrayList<FunnelData>();

	public FunnelChart01View(Context context) {
		super(context);
	}

	public FunnelChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FunnelChart01View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The chart's range is set apart from its data, so setData may come before or after the
		// first layout.
		chart.setChartRange(w, h);
	}

	public void setData(List<FunnelData> data) {
		chartData.clear();
		// The chart gets this private copy, so the caller may change its own list later.
		chartData.addAll(data);
		try {
			// The four values are passed in left, top, right, bottom order.
			int[] ltrb = getPieDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setDataSource(chartData);
			chart.getLabelPaint().setTextSize(dp(12));
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		// Runs even when the setup above failed, so the view redraws with whatever the chart
		// holds.
		invalidate();
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// An exception from the chart is logged here instead of leaving the drawing pass.
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
