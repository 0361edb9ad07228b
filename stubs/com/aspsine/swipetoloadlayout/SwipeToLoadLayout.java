// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): holds the scrolling view with the id
// swipe_target (optional views with the ids swipe_refresh_header and swipe_load_more_footer; a plain text header
// and footer are made when the layout gives none). Pulling down at the top past the header's height, or up at
// the bottom past the footer's height, shows the header/footer and calls onRefresh/onLoadMore. setRefreshing
// and setLoadingMore only show or hide the header/footer (the code calls its listeners itself).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore;
    /** >0: pulled down by that many px; <0: pulled up. */
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findChild("swipe_refresh_header");
        footer = findChild("swipe_load_more_footer");
        target = findChild("swipe_target");
        for (int i = 0; target == null && i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) target = getChildAt(i);
        }
        if (header == null) addView(header = label("下拉刷新"));
        if (footer == null) addView(footer = label("上拉加载更多"));
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) return getChildAt(i);
        }
        return null;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) loadingMore = false;
        setLabel(header, refreshing ? "正在刷新…" : "下拉刷新");
        moveTo(refreshing ? header.getMeasuredHeight() : (loadingMore ? offset : 0));
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (loadingMore) refreshing = false;
        setLabel(footer, loadingMore ? "正在加载…" : "上拉加载更多");
        moveTo(loadingMore ? -footer.getMeasuredHeight() : (refreshing ? offset : 0));
    }

    private static void setLabel(View view, String text) {
        if (view instanceof TextView && view.getId() == NO_ID) ((TextView) view).setText(text);
    }

    /**
     * This jumps straight to the offset, while the library scrolls its views there with an
     * animation.
     */
    private void moveTo(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (target != null) target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        if (header != null) header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        if (footer != null) footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(), bottom + offset + footer.getMeasuredHeight());
    }

    private boolean canPullDown() {
        return refreshListener != null && !refreshing && !loadingMore && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreListener != null && !refreshing && !loadingMore && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) dragging = true;
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                if (dy > 0 && canPullDown()) {
                    setLabel(header, dy >= header.getMeasuredHeight() ? "释放刷新" : "下拉刷新");
                    moveTo((int) dy);
                } else if (dy < 0 && canPullUp()) {
                    setLabel(footer, -dy >= footer.getMeasuredHeight() ? "释放加载" : "上拉加载更多");
                    moveTo((int) dy);
                } else {
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (offset > 0 && offset >= header.getMeasuredHeight()) {
                    setRefreshing(true);
                    refreshListener.onRefresh();
                } else if (offset < 0 && -offset >= footer.getMeasuredHeight()) {
                    setLoadingMore(true);
                    loadMoreListener.onLoadMore();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                moveTo(0);
                return true;
        }
    }
}
