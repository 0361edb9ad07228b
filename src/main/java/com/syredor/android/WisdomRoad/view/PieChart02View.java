/*
 * Draws a pie chart with slice labels and a legend. onSizeChanged gives the chart the view's size,
 * and setData copies the slices and sets the chart's padding, data and text sizes before asking
 * for a redraw. render draws the chart. Any exception from the chart is logged, not thrown.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;

/**
 * 饼图: the slices (percentages of 100) with their labels and the legend.
 */
public class PieChart02View extends DemoView {
	private String TAG = "PieChart02View";
	private PieChart chart = new PieChart();
	private List<PieData> chartData = new LinkedList<PieData>();

	public PieChart02View(Context context) {
		super(context);
	}

	public PieChart02View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChart02View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The range is kept apart from the data, so the order of layout and setData does not
		// matter.
		chart.setChartRange(w, h);
	}

	public void setData(LinkedList<PieData> data) {
		chartData.clear();
		// The chart works on this private copy, not on the caller's list.
		chartData.addAll(data);
		try {
			int[] ltrb = getPieDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setDataSource(chartData);
			// Slice labels and legend text get separate sizes, the legend slightly larger.
			chart.getLabelPaint().setTextSize(dp(10));
			chart.getPlotLegend().getPaint().setTextSize(dp(11));
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		// Runs even when the setup above failed.
		invalidate();
	}

	@Override
	public void render(Canvas canvas) {
		// An exception from the chart is logged here instead of leaving the drawing pass.
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
