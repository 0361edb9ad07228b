/*
 * Draws a bubble chart with XCL-Charts. setData copies the categories and series into the view's
 * own lists, sets up both axes and the text sizes, and redraws. onSizeChanged gives the chart the
 * view's size, and render draws it, logging any failure rather than throwing.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BubbleChart;
import org.xclcharts.chart.BubbleData;

/**
 * 气泡图: the points of each series (x from 0 to 100 across the categories, y from 0 to max in
 * steps), each a bubble sized by its size value.
 */
public class BubbleChart01View extends DemoView {
	private String TAG = "BubbleChart01View";
	private BubbleChart chart = new BubbleChart();
	private List<String> labels = new LinkedList<String>();
	private List<BubbleData> chartData = new LinkedList<BubbleData>();

	public BubbleChart01View(Context context) {
		super(context);
	}

	public BubbleChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BubbleChart01View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	public void setData(int max, int step, LinkedList<String> categories, LinkedList<BubbleData> data) {
		labels.clear();
		labels.addAll(categories);
		chartData.clear();
		chartData.addAll(data);
		try {
			int[] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setCategories(labels);
			chart.setDataSource(chartData);
			// The category axis runs from 0 to 100 whatever the number of categories, and bubble x
			// values are placed on that scale.
			chart.getCategoryAxis().setAxisMax(100);
			chart.getCategoryAxis().setAxisMin(0);
			chart.getDataAxis().setAxisMax(max);
			chart.getDataAxis().setAxisMin(0);
			// With max 100 and step 20, the value axis gets ticks at 0, 20, 40, 60, 80 and 100.
			chart.getDataAxis().setAxisSteps(step);
			chart.getDataAxis().setLabelFormatter(value -> new DecimalFormat("#0").format(Double.parseDouble(value)));
			chart.getDataAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getPlotLegend().getPaint().setTextSize(dp(11));
		} catch (Exception e) {
			// A failed setting is logged; the settings made before it stay, and the view still
			// redraws.
			Log.e(TAG, e.toString());
		}
		invalidate();
	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
