/*
 * Shows a bar chart whose data, category labels, axis ceiling and tick step all come from setData.
 * setData replaces the held lists, reapplies every chart setting through chartRender and asks for
 * a redraw, so nothing is configured or plotted until it runs. onSizeChanged gives the chart its
 * area and render draws it. A touch release is only passed on to the single listener kept by
 * setOnClickListener; no bar-level selection happens.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;

/**
 * 柱形图
 */
public class SpinnerBarChart01View extends DemoView {
	private String TAG = "SpinnerBarChart01View";
	private BarChart mChart = new BarChart();
	private List<BarData> chartData = new LinkedList<BarData>();
	// 标签集合
	private List<String> chartLabels = new LinkedList<String>();
	private OnClickListener mListener;
	private int msteps = 0;
	private int mmax = 0;

	public SpinnerBarChart01View(Context context) {
		super(context);

	}

	public SpinnerBarChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public SpinnerBarChart01View(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setData(int max, int steps,
			List<BarData> bardata, List<String> categeris) {
		mmax = max;
		msteps = steps;
		// The incoming lists are copied into the view's own lists, so later changes to the
		// caller's lists do not alter the chart until setData runs again.
		chartLabels.clear();
		chartData.clear();
		chartLabels.addAll(categeris);
		chartData.addAll(bardata);
		chartRender();
		invalidate();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 图所占范围大小
		mChart.setChartRange(w, h);

	}

	/**
	 * Any exception while configuring is logged and swallowed, leaving only the settings applied
	 * before the failing call.
	 */
	public void chartRender() {
		try {
			mChart.getPlotLegend().getPaint().setTextSize(28);

			int[] barLnDefaultSpadding = getPieDefaultSpadding();
			// Adds 40 to the first default padding value and keeps the other three as they are.
			mChart.setPadding(barLnDefaultSpadding[0] + 40,
					barLnDefaultSpadding[1], barLnDefaultSpadding[2],
					barLnDefaultSpadding[3]);

			// 设置数据源
			mChart.setDataSource(chartData);
			mChart.setCategories(chartLabels);
			mChart.getDataAxis().getAxisPaint().setTextSize(28);

			// 设置y轴刻度的最大值和最小值
			mChart.getDataAxis().setAxisMax(mmax);
			mChart.getDataAxis().setAxisMin(0);
			// 设置y轴刻度的间隔值
			mChart.getDataAxis().setAxisSteps(msteps);
			// Axis labels arrive as text, are parsed back to a number and rounded to a whole
			// number, so "12.6" is shown as "13".
			mChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
				@Override
				public String textFormatter(String value) {
					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(Double.parseDouble(value))
							.toString();
					return label;
				}

			});
			mChart.getBar().setItemLabelVisible(true);
			mChart.getBar().getItemLabelPaint().setColor(Color.rgb(72, 61, 139));
			mChart.getBar().getItemLabelPaint().setTextSize(28);
			mChart.getBar().getItemLabelPaint().setFakeBoldText(true);

			mChart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {
					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(value).toString();
					return label;
				}
			});
			mChart.setApplyBackgroundColor(true);
			// The colour's alpha is 00, so the chart background is fully transparent.
			mChart.setBackgroundColor(Color.parseColor("#00ffffff"));
			mChart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
			mChart.getDataAxis().getTickLabelPaint().setTextSize(28);
			mChart.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);
			mChart.getCategoryAxis().getTickLabelPaint().setTextSize(28);
			mChart.getPlotTitle().getTitlePaint().setColor(Color.WHITE);
			mChart.getPlotTitle().getSubtitlePaint().setColor(Color.WHITE);
			mChart.getBar().getItemLabelPaint().setColor(Color.WHITE);
			
			mChart.DeactiveListenItemClick(); 

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void render(Canvas canvas) {
		try {
			mChart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			// x and y are relative to the view while getLeft and getRight are parent positions, so
			// with left 100 and right 500, x 350 gives 450 and fires, while x 450 gives 550 and
			// does not.
			if (this.getLeft() + x < this.getRight()
					&& this.getTop() + y < this.getBottom()) {
				if (mListener != null) {
					mListener.onClick(this);
					return true;
				}
			}

		}
		// Every event is reported as handled, so the view keeps receiving the whole gesture even
		// when no listener is set.
		return true;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		mListener = l;
	}	
}
