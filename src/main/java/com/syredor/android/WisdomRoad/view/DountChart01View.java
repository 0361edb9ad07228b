/*
 * Draws a doughnut chart with XCL-Charts. setData copies the slices into the view's own list, sets
 * the padding, hole size, centre text and text sizes, then redraws. onSizeChanged gives the chart
 * the view's size, and render draws it.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;

/**
 * 环形图: the slices (percentages of 100) with the given text in the hole; without a text the hole
 * shows the total.
 */
public class DountChart01View extends DemoView {
	private String TAG = "DountChart01View";
	private DountChart chart = new DountChart();
	private List<PieData> lPieData = new LinkedList<PieData>();

	public DountChart01View(Context context) {
		super(context);
	}

	public DountChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DountChart01View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	public void setData(String total, String centerText, LinkedList<PieData> data) {
		lPieData.clear();
		// The slices are copied, so the caller's list can change without touching the chart.
		lPieData.addAll(data);
		try {
			int[] ltrb = getPieDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setDataSource(lPieData);
			// The hole's radius is 0.6 of the outer radius.
			chart.setInnerRadius(0.6f);
			// A null or empty centre text falls back to the total: total "120" shows "总量：120".
			chart.setCenterText(centerText == null || centerText.isEmpty() ? "总量：" + total : centerText);
			chart.getCenterTextPaint().setTextSize(dp(12));
			chart.getCenterTextPaint().setColor(Color.DKGRAY);
			chart.getLabelPaint().setTextSize(dp(10));
			chart.getPlotLegend().getPaint().setTextSize(dp(11));
		} catch (Exception e) {
			// A failed setting is logged, and the view still redraws with the settings made before
			// it.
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
