package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A NumberPicker whose number field is written in dark text of 16sp, readable on the white
 * background the filter screens give it.
 */
public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context) {
		super(context);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// NumberPicker adds its number field through addView as it builds itself, so styling here
		// reaches it. Other children are left as they are.
		super.addView(child, index, params);
		if (child instanceof EditText) {
			((EditText) child).setTextColor(Color.rgb(51, 51, 51));
			((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
	}
}
