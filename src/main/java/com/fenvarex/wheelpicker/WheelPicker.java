/*
 * Keeps one scroll offset in px and draws the items around it, item k centred when the offset is k
 * times the item height. Drags move the offset between 0 and the last item; on release a fast
 * finger flings through the Scroller, a slow one settles, and a tap moves the tapped item to the
 * centre. computeScroll copies the Scroller position into the offset each frame, and when a
 * settling scroll ends it calls settle again, which then finds the offset aligned, records the
 * selection and tells the listener. Setters that change text size or spacing recompute the item
 * height and re-centre the selected item.
 */
package com.fenvarex.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical wheel of text items: drag or fling it, it settles on the nearest item and reports that item
 * as selected. The items are drawn with String.valueOf.
 */
public class WheelPicker extends View implements IDebug {

    /**
     * Called each time the wheel comes to rest, even on the item that was already selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs flings, settles and animated selection; computeScroll reads it.
     */
    private final Scroller scroller;
    /**
     * Obtained at the first touch of a gesture, recycled on up or cancel.
     */
    private VelocityTracker tracker;
    private final int minFlingVelocity, maxFlingVelocity, touchSlop;

    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int visibleItemCount;
    private int itemTextColor, selectedItemTextColor;
    private int itemSpace;
    private boolean curved, atmospheric, debug;

    /**
     * Line height (descent minus ascent, rounded up) plus itemSpace: the step between item
     * centres.
     */
    private int itemHeight;
    // scroll distance of the items, in px: item k sits at the centre when offset == k * itemHeight
    private int offset;
    /**
     * Changes only when the wheel settles or a setter sets it, unlike getCurrentItemPosition.
     */
    private int selectedItemPosition;
    private float lastY, downY;
    /**
     * dragging turns on once the finger passes touchSlop; settling marks a scroll that must end in
     * settle.
     */
    private boolean dragging, settling;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int dataId = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        // A missing wheel_data attribute reads as 0 and falls back to the default array.
        data = Arrays.asList(getResources().getStringArray(dataId == 0 ? R.array.WheelArrayDefault : dataId));
        paint.setTextSize(a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_text_size,
                getResources().getDimensionPixelSize(R.dimen.WheelItemTextSize)));
        itemSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space,
                getResources().getDimensionPixelSize(R.dimen.WheelItemSpace));
        visibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 7);
        selectedItemPosition = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
        itemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, 0xFF888888);
        selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, 0xFF000000);
        curved = a.getBoolean(R.styleable.WheelPicker_wheel_curved, false);
        atmospheric = a.getBoolean(R.styleable.WheelPicker_wheel_atmospheric, false);
        a.recycle();

        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        minFlingVelocity = conf.getScaledMinimumFlingVelocity();
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
        touchSlop = conf.getScaledTouchSlop();
        computeItemHeight();
        // Needs data and itemHeight set first; with no items clampPosition gives 0.
        offset = clampPosition(selectedItemPosition) * itemHeight;
    }

    private void computeItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + itemSpace;
    }

    /**
     * With 5 items, 9 gives 4 and -2 gives 0; with none, min gives -1 and max lifts it to 0.
     */
    private int clampPosition(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    /**
     * With 5 items of 50 px, the offset runs from 0 to 200.
     */
    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    public List<?> getData() {
        return data;
    }

    /** Replaces the items; the selection is kept where it still fits, else moved to the last item. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Stops any running scroll so it cannot overwrite the new offset.
        scroller.forceFinished(true);
        settling = false;
        // Example: selection 8 with a new 5-item list moves to 4; the listener is not called.
        selectedItemPosition = clampPosition(selectedItemPosition);
        offset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** The item at the centre right now (while the wheel moves it can differ from the selected one). */
    public int getCurrentItemPosition() {
        // Offset 130 with 50 px items gives 2.6, rounded to 3.
        return clampPosition(Math.round(offset / (float) itemHeight));
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        position = clampPosition(position);
        selectedItemPosition = position;
        scroller.forceFinished(true);
        settling = false;
        // settling stays false, so the animated move ends without onSettled and no listener call;
        // selectedItemPosition already holds the new value.
        if (animated && isShown()) {
            scroller.startScroll(0, offset, 0, position * itemHeight - offset, 300);
        } else {
            offset = position * itemHeight;
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * The count sets the measured height and how many items onDraw draws.
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        computeItemHeight();
        // A new item height would shift the centred item, so the offset is rebuilt from the
        // selection.
        offset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        computeItemHeight();
        offset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    /** Items away from the centre are drawn smaller and closer together, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** Items away from the centre fade out. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object o : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(o)));
        }
        // The widest label plus paddings and itemSpace; resolveSize then applies the parent's
        // constraints.
        int w = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight() + itemSpace;
        // Example: 7 items of 50 px give 350 px plus paddings.
        int h = visibleItemCount * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        float radius = contentHeight / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline offset from a centre line that centres the glyphs vertically; ascent is
        // negative.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        float textSize = paint.getTextSize();
        int center = getCurrentItemPosition();
        // One more item than half the visible count on each side, so edge items appear while
        // scrolling; 7 gives center-4 to center+4.
        int half = visibleItemCount / 2 + 1;
        for (int k = center - half; k <= center + half; k++) {
            if (k < 0 || k >= data.size()) continue;
            float distance = k * itemHeight - offset; // px from the centre line
            float y = centerY + distance;
            float scale = 1f;
            if (curved && radius > 0) {
                // An item a radius away maps to 0.4π, about 72°; items at 1.25 radius or more
                // reach 90° and are skipped. At half a radius: 36°, y moves 0.59 radius, scale
                // 0.81.
                double angle = distance / radius * (Math.PI / 2) * 0.8;
                if (Math.abs(angle) >= Math.PI / 2) continue;
                y = centerY + (float) (radius * Math.sin(angle));
                scale = (float) Math.cos(angle);
            }
            // Skips items more than one item height outside the padded content area.
            if (y < getPaddingTop() - itemHeight || y > getHeight() - getPaddingBottom() + itemHeight) continue;
            // The item within half an item of the centre line gets the selected colour, so the
            // colour changes mid-scroll.
            boolean selected = Math.abs(distance) < itemHeight / 2f;
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            if (atmospheric && radius > 0) {
                float ratio = Math.min(1f, Math.abs(distance) / radius);
                // Alpha falls from 255 at the centre to 51 at a radius or beyond.
                paint.setAlpha((int) (255 * (1f - 0.8f * ratio)));
            }
            paint.setTextSize(textSize * scale);
            canvas.drawText(String.valueOf(data.get(k)), centerX, y + baseline * scale, paint);
        }
        // Restores size and alpha, since the same paint measures text in onMeasure and
        // computeItemHeight.
        paint.setTextSize(textSize);
        paint.setAlpha(255);
        if (debug) {
            paint.setColor(0xFFFF0000);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels return false, so the touch goes to other views.
        if (!isEnabled() || data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops a fling; clearing settling keeps the stopped scroll from snapping.
                scroller.forceFinished(true);
                settling = false;
                dragging = false;
                lastY = downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving the finger down lowers the offset and brings earlier items to the
                    // centre; the result is clamped to 0..maxOffset.
                    offset = Math.max(0, Math.min(maxOffset(), offset - (int) (event.getY() - lastY)));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // In px per second, capped at maxFlingVelocity; negated below because a
                    // downward finger means a lower offset.
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) tracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                        // When the fling ends, computeScroll sees settling and snaps to the
                        // nearest item.
                        settling = true;
                        invalidate();
                    } else {
                        settle();
                    }
                } else {
                    // a tap moves the tapped item to the centre
                    int contentCenter = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                    // Tap 120 px below centre with 50 px items: 2.4 rounds to 2, two items
                    // forward.
                    int steps = Math.round((event.getY() - contentCenter) / itemHeight);
                    offset = Math.max(0, Math.min(maxOffset(), offset + steps * itemHeight));
                    // From an aligned offset, settle reports the new item at once without
                    // animating.
                    settle();
                    performClick();
                }
                tracker.recycle();
                tracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (tracker != null) {
                    tracker.recycle();
                    tracker = null;
                }
                // A cancelled gesture still snaps to the nearest item.
                settle();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Scrolls to the item nearest the centre; when it stands there, it becomes the selected one. */
    private void settle() {
        // Two passes: the first starts a scroll to the aligned offset; when it ends computeScroll
        // calls settle again, which finds them equal and reports.
        int target = getCurrentItemPosition() * itemHeight;
        settling = true;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        } else {
            onSettled();
        }
    }

    private void onSettled() {
        settling = false;
        int position = getCurrentItemPosition();
        selectedItemPosition = position;
        // With no items getCurrentItemPosition is 0, which fails this check, so nothing is
        // reported.
        if (onItemSelectedListener != null && position < data.size()) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            // Without settling (an animated setSelectedItemPosition) the last frame only redraws;
            // while running, the redraw brings the next frame.
            if (scroller.isFinished() && settling) {
                settle();
            } else {
                invalidate();
            }
        }
    }
}
