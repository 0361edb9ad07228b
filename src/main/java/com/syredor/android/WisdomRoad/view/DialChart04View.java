/*
 * Draws a dial chart with XCL-Charts and writes a value under it. setCurrentStatus stores the
 * value and unit and passes the share to the chart. render draws the chart, then the text over it.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import org.xclcharts.chart.DialChart;

/**
 * 仪表盘: a dial filled up to the current share (0 to 1), with the current value and its unit
 * written under the centre.
 */
public class DialChart04View extends DemoView {
	private String TAG = "DialChart04View";
	private DialChart chart = new DialChart();
	private String value = "0";
	private String unit = "";
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DialChart04View(Context context) {
		super(context);
	}

	public DialChart04View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialChart04View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The dial spans the whole view and is resized on every size change.
		chart.setChartRange(w, h);
	}

	/** The caller invalidates the view afterwards. */
	public void setCurrentStatus(float percentage, String value, String unit) {
		this.value = value;
		this.unit = unit;
		// Nothing redraws here; until the caller invalidates the view, the old dial stays on
		// screen.
		chart.setCurrentPercentage(percentage);
	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(dp(13));
			// The text is centred horizontally at 80% of the height, in white; value "35" with
			// unit "%" reads "35%".
			canvas.drawText(value + unit, getWidth() / 2f, getHeight() * 0.8f, textPaint);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
