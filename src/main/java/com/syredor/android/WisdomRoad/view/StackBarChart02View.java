/*
 * Draws a horizontal stacked bar chart of four series and shows the exact value of a tapped
 * segment in a tooltip. initView is the entry point: it adopts the category list, rebuilds the
 * four series through chartDataSet, derives the axis ceiling from the data and applies every chart
 * setting in chartRender. onSizeChanged gives the chart its area and render draws it. A touch
 * release goes through triggerClick, which maps the point back to a series and value, sets focus
 * and tooltip, and requests a redraw.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;
import org.xclcharts.chart.StackBarChart;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.ToolTip;

/**
 * 
 * 堆积柱形图，单独设置了每组数据的颜色，显示4组数据
 */
public class StackBarChart02View extends DemoView {
	private String TAG = "StackBarChart02View";
	private StackBarChart chart = new StackBarChart();
	/**
	 * Holds the series in the order G, I, C_K, K; triggerClick checks its size before indexing it
	 * with a data ID.
	 */
	List<BarData> BarDataSet = new LinkedList<BarData>();
	List<String> chartLabels = new LinkedList<String>();
	Paint pToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StackBarChart02View(Context context) {
		super(context);

	}

	public StackBarChart02View(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public StackBarChart02View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void initView(List<String> categeris, List<Double> strdata_G,
			List<Double> strdata_I, List<Double> strdata_C_K,
			List<Double> strdata_K, Double max, Double min) {
		// The caller's list is used directly rather than copied, so later changes the caller makes
		// to it show up as categories.
		chartLabels = categeris;

		List<Double> npdata = new ArrayList<Double>();
		chartDataSet(strdata_G, strdata_I, strdata_C_K, strdata_K);

		// Collections.max throws NoSuchElementException on an empty list, so each of the four
		// lists needs at least one value; nothing here catches it.
		Double max_G = Collections.max(strdata_G);
		Double max_I = Collections.max(strdata_I);
		Double max_C_K = Collections.max(strdata_C_K);
		Double max_K = Collections.max(strdata_K);

		for (int i = 0; i < 4; i++) {// 收集4组数据各自的最大值
			if (i == 0) {
				npdata.add(max_G);
			} else if (i == 1) {
				npdata.add(max_I);
			} else if (i == 2) {
				npdata.add(max_C_K);
			} else if (i == 3) {
				npdata.add(max_K);
			}
		}
		System.out.println("Collections.max(nums) ==== "
				+ Collections.max(npdata));

		// The max argument is always replaced: below 10 the axis runs to 10, otherwise to the
		// largest value, so maxima 3, 7, 2 and 5 give 10 while 12, 4, 9 and 1 give 12.
		if (Collections.max(npdata) < 10) {
			// 最大值小于10时取10
			max = 10d;
		} else {
			// 柱图max>10 自适应
			max = Collections.max(npdata);
		}
		chartRender(max, min);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 图所占范围大小
		chart.setChartRange(w, h);

	}

	/**
	 * Exceptions are logged and dropped, so a failure part way leaves only the settings applied
	 * before it.
	 */
	private void chartRender(Double max, Double min) {
		try {
			int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
			// The first padding value is a fixed 30 dip converted to pixels for the screen
			// density; the other three keep their defaults.
			chart.setPadding(DensityUtil.dip2px(getContext(), 30),
					barLnDefaultSpadding[1], barLnDefaultSpadding[2],
					barLnDefaultSpadding[3]);
			chart.setChartDirection(XEnum.Direction.HORIZONTAL);
			// 设置分类轴标签
			chart.setCategories(chartLabels);
			// 设置轴数据源
			chart.setDataSource(BarDataSet);
			// Value axis line, labels, first tick and tick marks are all hidden, so values are
			// read from the item labels on the bars.
			chart.getDataAxis().hideAxisLine();
			chart.getDataAxis().hideAxisLabels();
			chart.getDataAxis().hideFirstTick();
			chart.getDataAxis().hideTickMarks();
			chart.getCategoryAxis().getAxisPaint()
					.setColor(Color.rgb(255, 255, 255));

			chart.getDataAxis().setAxisMax(max); // x轴柱形最大值
			chart.getDataAxis().setAxisMin(min); // x轴最小值
			chart.getDataAxis().setAxisSteps(1.0);
			chart.getDataAxis().getTickLabelPaint()
					.setColor(this.getResources().getColor(R.color.white));
			// A 360 degree turn leaves category labels upright, the same as no rotation.
			chart.getCategoryAxis().setTickLabelRotateAngle(360f);
			chart.setTitleAlign(XEnum.HorizontalAlign.CENTER);
			chart.getPlotGrid()
					.setVerticalLineStyle(XEnum.LineStyle.DOT);
			chart.getPlotGrid().getVerticalLinePaint()
					.setColor(Color.rgb(255, 255, 255));

			chart.getDataAxis().getAxisPaint()
					.setColor(this.getResources().getColor(R.color.white));
			chart.getDataAxis().setLabelFormatter(
					new IFormatterTextCallBack() {

						@Override
						public String textFormatter(String value) {
							DecimalFormat df = new DecimalFormat("#0");
							String label = df.format(Double.parseDouble(value))
									.toString();
							return label;
						}

					});
			chart.getCategoryAxis().getTickLabelPaint()
					.setColor(this.getResources().getColor(R.color.white));
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(16);

			chart.getFocusPaint().setColor(this.getResources().getColor(R.color.white));
			chart.getCategoryAxis().getTickMarksPaint()
					.setColor(this.getResources().getColor(R.color.white));

			chart.getBar().setItemLabelVisible(true);
			chart.setTotalLabelVisible(false);// 不显示柱头的总label
			// Item labels are rounded to whole numbers, so 12.6 shows as 13, while the tooltip in
			// triggerClick prints the unrounded value.
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {

					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(value).toString();
					return label;
				}
			});

			chart.getBar().getItemLabelPaint().setColor(Color.rgb(255, 255, 255));
			chart.getBar().getBarPaint().setColor(Color.rgb(255, 255, 255));
			chart.getBar().getItemLabelPaint().setTextSize(16);
			chart.getBar().getItemLabelPaint().setFakeBoldText(true);
			chart.getBar().setBarMaxPxHeight((float) 100);
			chart.getBar().setBarMaxPxWidth((float) 60);

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Each input list is copied, then wrapped as one series in the fixed order G, I, C_K, K; that
	 * position is the data ID the tap handler reads back. BarDataSet is cleared first, so every
	 * call leaves exactly four series.
	 */
	private void chartDataSet(List<Double> gdata, List<Double> idata,
			List<Double> cdata, List<Double> kdata) {
		LinkedList<Double> ydataG = new LinkedList<Double>();
		for (int i = 0; i < gdata.size(); i++) {
			ydataG.add(gdata.get(i));
		}
		LinkedList<Double> ydataI = new LinkedList<Double>();
		for (int i = 0; i < idata.size(); i++) {
			ydataI.add(idata.get(i));
		}
		LinkedList<Double> ydataC_K = new LinkedList<Double>();
		for (int i = 0; i < cdata.size(); i++) {
			ydataC_K.add(cdata.get(i));
		}
		LinkedList<Double> ydataK = new LinkedList<Double>();
		for (int i = 0; i < kdata.size(); i++) {
			ydataK.add(kdata.get(i));
		}

		BarDataSet.clear();
		BarData DS1 = new BarData("", ydataG, Color.rgb(204, 153, 71));
		BarDataSet.add(DS1);
		BarData DS2 = new BarData("", ydataI, Color.rgb(61, 134, 201));
		BarDataSet.add(DS2);

		BarData DS3 = new BarData("", ydataC_K, Color.rgb(188, 194, 18));
		BarDataSet.add(DS3);

		BarData DS4 = new BarData("", ydataK, Color.rgb(214, 73, 73));
		BarDataSet.add(DS4);
	}

	private void chartLabels(List<String> categeris) {
		for (int i = 0; i < categeris.size(); i++) {
			chartLabels.add(categeris.get(i));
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event goes to the superclass first; taps are handled only on release and only when
		// Tools.ListisNull(BarDataSet) is false.
		super.onTouchEvent(event);
		if (!Tools.ListisNull(BarDataSet)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				triggerClick(event.getX(), event.getY());
			}
		}
		return true;
	}

	// 触发监听
	private void triggerClick(float xValue, float yValue) {
		// getPositionRecord maps the touch point to the segment under it; null means no segment
		// was hit.
		BarPosition record = chart.getPositionRecord(xValue, yValue);
		if (null == record)
			return;
		if (record.getDataID() >= BarDataSet.size()) {
			return;
		}

		// 显示触发区域
		chart.showFocusRectF(record.getRectF());
		chart.getFocusPaint().setStyle(Paint.Style.FILL);
		chart.getFocusPaint().setStrokeWidth(3);
		chart.getFocusPaint().setColor(Color.WHITE);
		// Alpha 100 out of 255 makes the white focus fill translucent so the bar stays visible
		// beneath it.
		chart.getFocusPaint().setAlpha(100);
		chart.getFocusPaint().setTextSize(30f);
		pToolTip.setColor(Color.WHITE);
		chart.getToolTip().setAlign(Paint.Align.CENTER);
		chart.getToolTip().getBackgroundPaint().setColor(Color.BLUE);
		chart.getToolTip().setInfoStyle(XEnum.DyInfoStyle.CAPROUNDRECT);
		// The tooltip is anchored at the horizontal centre of the segment's top edge.
		chart.getToolTip().setCurrentXY(record.getRectF().centerX(),
				record.getRectF().top);
		ToolTip toolTip = chart.getToolTip();
		String label=Double.toString(((Double) this.BarDataSet.get(
				record.getDataID()).getDataSet()
				.get(record.getDataChildID())));
	
		toolTip.addToolTip(" Current Value:" + label, pToolTip);
		// Redraws so the focus rectangle and tooltip set above become visible.
		this.invalidate();
	}
}
