/*
 * Draws a horizontal bar chart with one category label per bar. setData copies the labels and
 * bars, then chartRender sets direction, padding, axes, label sizes and formats on the chart, and
 * asks for a redraw. The view's size becomes the chart's drawing range in onSizeChanged. render
 * draws the chart and logs any failure.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.renderer.XEnum;

/**
 * 横向柱形图: one bar per category, the categories down the left, the values along the bottom
 * from 0 to max in steps.
 */
public class HorizontalChart extends DemoView {
	private String TAG = "HorizontalChart";
	private BarChart chart = new BarChart();
	private List<String> chartLabels = new LinkedList<String>();
	private List<BarData> chartData = new LinkedList<BarData>();

	public HorizontalChart(Context context) {
		super(context);
	}

	public HorizontalChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	/** The lists are copied, so the caller may reuse its own. */
	public void setData(int max, int step, List<String> labels, List<BarData> data) {
		chartLabels.clear();
		chartLabels.addAll(labels);
		chartData.clear();
		chartData.addAll(data);
		chartRender(max, step);
		invalidate();
	}

	/**
	 * Sets up the whole chart on every call, so a new max or step takes effect with the new data.
	 * A failure part-way is logged, and the settings made up to that point stay.
	 */
	private void chartRender(int max, int step) {
		try {
			int[] ltrb = getBarLnDefaultSpadding();
			// the category names stand left of the bars
			chart.setPadding(dp(90), ltrb[1], ltrb[2], ltrb[3]);
			// In this direction the category axis runs down the side and the data axis along the
			// bottom.
			chart.setChartDirection(XEnum.Direction.HORIZONTAL);
			chart.setCategories(chartLabels);
			chart.setDataSource(chartData);
			// With max 100 and step 20, the data axis is labelled 0, 20, 40, 60, 80 and 100.
			chart.getDataAxis().setAxisMax(max);
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(step);
			// The axis hands its labels over as text, so each is parsed and rounded to a whole
			// number: "12.6" shows as 13.
			chart.getDataAxis().setLabelFormatter(value -> new DecimalFormat("#0").format(Double.parseDouble(value)));
			chart.getDataAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getBar().setItemLabelVisible(true);
			chart.getBar().getItemLabelPaint().setTextSize(dp(11));
			// Keeps each bar no thicker than this, however few categories share the height.
			chart.getBar().setBarMaxPxHeight(dp(24));
			// The values written on the bars are whole numbers as well.
			chart.setItemLabelFormatter(value -> new DecimalFormat("#0").format(value));
			chart.DeactiveListenItemClick();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * An exception from the chart is logged here instead of leaving the drawing pass.
	 */
	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
