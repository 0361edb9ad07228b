/*
 * Draws a vertical picker of text rows and lets the user drag it. onDraw lays each row out from
 * the selected index plus the drag offset. onTouchEvent adds each finger move to that offset,
 * keeping it within the list. On release it turns the offset into whole rows, moves the selection
 * and reports the selected text. setData and setSelected reset the offset.
 */
package com.syredor.android.WisdomRoad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scroll picker: the chosen text in the middle, its neighbours above and below, fading
 * with distance. Dragging moves the list; on release it settles on the nearest text and reports it.
 */
public class PickerView extends View {
	private final List<String> mDataList = new ArrayList<>();
	/**
	 * Index of the selected row in mDataList; setData resets it to 0.
	 */
	private int mCurrentSelected;
	/**
	 * Drag offset in pixels, positive when the list is pulled down; it is 0 whenever no drag is
	 * under way.
	 */
	private float mMoveLen;
	private float mLastDownY;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context) {
		super(context);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<String> datas) {
		mDataList.clear();
		mDataList.addAll(datas);
		mCurrentSelected = 0;
		mMoveLen = 0;
		invalidate();
	}

	/** Selects the given text when the list holds it. */
	public void setSelected(String text) {
		int i = mDataList.indexOf(text);
		if (i >= 0) {
			mCurrentSelected = i;
			mMoveLen = 0;
			invalidate();
		}
	}

	/**
	 * Five rows fit the view's height, so a 200 px view gives 40 px rows.
	 */
	private float itemHeight() {
		return getHeight() / 5f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList.isEmpty()) {
			return;
		}
		float h = itemHeight();
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < mDataList.size(); i++) {
			// Row i sits this many pixels below the centre. With h 40, selection 2 and no drag,
			// row 3 is at +40.
			float offset = (i - mCurrentSelected) * h + mMoveLen;
			// Rows fade out over 2.5 rows from the centre: +40 gives 1 − 40/100 = 0.6, and rows at
			// 100 px or more are skipped.
			float share = Math.max(0, 1 - Math.abs(offset) / (h * 2.5f));
			if (share <= 0) {
				continue;
			}
			// The text is 0.6 of a row high at the centre and 0.35 at the fading edge.
			mPaint.setTextSize(h * (0.35f + 0.25f * share));
			// The selected row loses its highlight once a drag moves it half a row or more.
			mPaint.setColor(i == mCurrentSelected && Math.abs(mMoveLen) < h / 2 ? Color.rgb(51, 102, 204) : Color.DKGRAY);
			mPaint.setAlpha((int) (80 + 175 * share));
			// Lowering the baseline by a third of the text size brings the text near the row's
			// middle.
			float y = getHeight() / 2f + offset + mPaint.getTextSize() / 3;
			canvas.drawText(mDataList.get(i), getWidth() / 2f, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no rows, touches are still consumed but move nothing.
		if (mDataList.isEmpty()) {
			return true;
		}
		float h = itemHeight();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastDownY = event.getY();
				// The parent is asked not to take the gesture, so a drag inside a scrolling parent
				// moves the picker only.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveLen += event.getY() - mLastDownY;
				mLastDownY = event.getY();
				// keep the list between its first and its last text
				float min = -(mDataList.size() - 1 - mCurrentSelected) * h, max = mCurrentSelected * h;
				// With 5 rows, selection 1 and h 40, the offset stays between −120 (last row
				// centred) and 40 (first row centred).
				mMoveLen = Math.max(min, Math.min(max, mMoveLen));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A 50 px pull down with h 40 rounds to 1 step, so the row above becomes the
				// selection.
				int steps = Math.round(mMoveLen / h);
				mCurrentSelected = Math.max(0, Math.min(mDataList.size() - 1, mCurrentSelected - steps));
				mMoveLen = 0;
				invalidate();
				// Reports on every release or cancel, even when the selection did not change.
				if (mSelectListener != null) {
					mSelectListener.onSelect(mDataList.get(mCurrentSelected));
				}
				break;
		}
		return true;
	}
}
