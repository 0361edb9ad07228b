/*
 * Draws a single-series bar chart with XCL-Charts, plus its own text. setData stores the title,
 * subtitle and unit, copies the labels, values and colours, configures the chart and redraws.
 * render draws the chart and then writes the heading and unit over it with one shared Paint.
 * onSizeChanged gives the chart the view's size.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;

/**
 * 柱形图: one bar per category, each in its own colour, the values from 0 to max in steps, with a
 * title and subtitle at the top left and the unit above the value axis.
 */
public class BarChart03View extends DemoView {
	private String TAG = "BarChart03View";
	private BarChart chart = new BarChart();
	private List<String> chartLabels = new LinkedList<String>();
	private List<BarData> chartData = new LinkedList<BarData>();
	private String title = "";
	private String subtitle = "";
	private String unit = "";
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarChart03View(Context context) {
		super(context);
	}

	public BarChart03View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChart03View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	public void setData(String title, String subtitle, String unit, int max, int step,
			LinkedList<String> labels, LinkedList<Double> values, LinkedList<Integer> colors) {
		// null becomes an empty string, so render never writes the word "null".
		this.title = title == null ? "" : title;
		this.subtitle = subtitle == null ? "" : subtitle;
		this.unit = unit == null ? "" : unit;
		chartLabels.clear();
		chartLabels.addAll(labels);
		chartData.clear();
		// All bars form one series with an empty key and one colour per bar from colors. The
		// values and colours are copied, so later changes to the caller's lists don't reach the
		// chart.
		chartData.add(new BarData("", new LinkedList<Double>(values), new LinkedList<Integer>(colors), Color.rgb(43, 144, 143)));
		try {
			int[] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			chart.setCategories(chartLabels);
			chart.setDataSource(chartData);
			chart.getDataAxis().setAxisMax(max);
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(step);
			chart.getDataAxis().setLabelFormatter(value -> new DecimalFormat("#0").format(Double.parseDouble(value)));
			chart.getDataAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(dp(11));
			chart.getBar().setItemLabelVisible(true);
			chart.getBar().getItemLabelPaint().setTextSize(dp(11));
			chart.getBar().setBarMaxPxWidth(dp(36));
			// Bar labels show up to two decimals: 12.5 shows as "12.5" and 3.0 as "3".
			chart.setItemLabelFormatter(value -> new DecimalFormat("#0.##").format(value));
			// Taps on bars are not handled.
			chart.DeactiveListenItemClick();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		invalidate();
	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(dp(12));
			float y = dp(14);
			// trim() drops the joining space when the subtitle is empty, so "Title " becomes
			// "Title".
			canvas.drawText((title + " " + subtitle).trim(), dp(8), y, textPaint);
			textPaint.setTextSize(dp(11));
			// The unit sits 6 dp above the plot's top padding, just over the value axis; setData
			// uses the same padding array.
			canvas.drawText(unit, dp(4), getBarLnDefaultSpadding()[1] - dp(6), textPaint);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
