/*
 * Vertical wheel picker drawing labels from an ArrayWheelCarModelAdapter. One float offset holds
 * the scroll position in pixels. Drags move it directly; flings and finger lifts animate it to the
 * nearest whole row, and when that animation ends the centered index becomes the selection and
 * goes to the listener. Cyclic mode wraps indices; otherwise the offset is clamped between the
 * first and last item.
 */
package com.tortetix.lp.core.view.pickerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.tortetix.lp.core.view.pickerview.adapter.ArrayWheelCarModelAdapter;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下时对齐到一项，中间一项为选中项并回调 OnItemSelectedListener
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private ArrayWheelCarModelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private boolean isOptions = false;
    /** 已滚动的像素，0 对应第 0 项居中 */
    private float offset;
    private int selectedItem;
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        paintCenter.setColor(Color.BLACK);
        paintOuter.setColor(Color.GRAY);
        paintDivider.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running snap or fling, so the finger takes over at the
                // current offset.
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so the content moves up and
                // later items approach the center.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The target moves opposite to the velocity by a quarter of it: an upward fling of
                // -2000 px/s adds 500 px before smoothScrollTo snaps it to a row.
                smoothScrollTo(clampOffset(offset - velocityY * 0.25f));
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelCarModelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        offset = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /**
     * 选项模式下文字居中，否则靠左
     */
    public void setIsOptions(boolean options) {
        isOptions = options;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Example: 16 sp text on a 3x density screen is 48 px, and times 1.6 that gives 76.8 px per
     * row.
     */
    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    /**
     * Cyclic mode allows any offset. Otherwise the offset stays between 0 (first item centered)
     * and (count - 1) * itemHeight (last item centered). An empty adapter leaves the value
     * unchanged.
     */
    private float clampOffset(float value) {
        if (cyclic || count() == 0) {
            return value;
        }
        return Math.max(0, Math.min(value, (count() - 1) * itemHeight()));
    }

    /**
     * Maps a row position, which may be negative or past the end, to an adapter index. Cyclic mode
     * wraps it, so -2 with 5 items gives ((-2 % 5) + 5) % 5 = 3. Otherwise out-of-range positions
     * give -1, and callers skip them.
     */
    private int indexAt(int position) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % n) + n) % n;
        }
        return position >= 0 && position < n ? position : -1;
    }

    private void smoothScrollTo(float target) {
        // Rounds to the nearest row boundary: with 40 px rows, a target of 95 becomes round(2.375)
        // * 40 = 80, which centers item 2.
        float snapped = Math.round(target / itemHeight()) * itemHeight();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, clampOffset(snapped));
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, as onDown does, so the
                // listener then reports the row nearest to where it stopped.
                int index = indexAt(Math.round(offset / itemHeight()));
                if (index >= 0) {
                    selectedItem = index;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // The detector handles ACTION_UP first, so a fling has already started an animator. Only
        // the release of a plain drag, with nothing running, snaps from here.
        if (event.getAction() == MotionEvent.ACTION_UP && (animator == null || !animator.isRunning())) {
            smoothScrollTo(offset);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall: 40 px rows give a desired height of 280 px, which the parent's height
        // spec may override.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        if (count() == 0) {
            return;
        }
        // Drawing starts four rows above the centered one and covers ten positions, which fills
        // the seven visible rows even between snaps. With offset 80 and 40 px rows, first = 2 - 3
        // - 1 = -2, so positions -2 through 7 are drawn.
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        for (int position = first; position <= first + VISIBLE_ITEMS + 2; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            // With offset 80 and h 40, position 2 lands exactly on centerY and uses the center
            // paint.
            float y = centerY + position * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint paint = center ? paintCenter : paintOuter;
            String text = adapter.getItem(index);
            float x = isOptions ? (getWidth() - paint.measureText(text)) / 2 : getPaddingLeft();
            // ascent is negative, so subtracting half of descent plus ascent puts the text's
            // vertical middle on y.
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
