/*
 * Draws a filled-line chart with XCL-Charts. setData copies the labels and series into the view's
 * own lists, configures the chart from them and redraws. onSizeChanged gives the chart the view's
 * size, and render draws it. The chart object and the two lists live as long as the view.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;

/**
 * 面积图: one filled line per series (e.g. per year) over the categories, the values from 0 to max
 * in steps.
 */
public class AreaChart02View extends DemoView {
	private String TAG = "AreaChart02View";
	private AreaChart chart = new AreaChart();
	private List<String> mLabels = new LinkedList<String>();
	private List<AreaData> mDataset = new LinkedList<AreaData>();

	public AreaChart02View(Context context) {
		super(context);
	}

	public AreaChart02View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AreaChart02View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The chart covers the whole view and gets its size here, on every resize.
		chart.setChartRange(w, h);
	}

	/**
	 * The caller's lists are copied, so changing them later doesn't change the chart until setData
	 * runs again.
	 */
	public void setData(List<String> labels, LinkedList<AreaData> data, int max, int step) {
		mLabels.clear();
		mLabels.addAll(labels);
		mDataset.clear();
		mDataset.addAll(data);
		chartRender(max, step);
		invalidate();
	}

	private void chartRender(int max, int step) {
		try {
			int[] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setCategories(mLabels);
			chart.setDataSource(mDataset);
			chart.getDataAxis().setAxisMax(max);
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(step);
			// Tick values arrive as text and are shown without decimals, so "40.0" shows as "40".
			chart.getDataAxis().setLabelFormatter(value -> new DecimalFormat("#0").format(Double.parseDouble(value)));
			chart.getDataAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getPlotLegend().getPaint().setTextSize(dp(11));
		} catch (Exception e) {
			// A failed setting is logged, and the chart keeps the settings made before it.
			Log.e(TAG, e.toString());
		}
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
