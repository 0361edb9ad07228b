/*
 * Uses the list's top padding as a pull-down header: at the top, each move grows it by half the
 * finger's travel, and a release at 60 dp or more starts a refresh while anything less animates it
 * back to 0. During a refresh the header holds at 60 dp until setRefreshComplete or setRefreshFail
 * closes it showing their text. A scroll listener calls onLoadMore once the last item shows, and
 * further calls wait until setLoadMoreComplete or setLoadMoreFail. dispatchDraw paints the header
 * text over the padding.
 */
package com.fenvarex.pulltorefresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarex.pulltorefresh.callback.PullToRefreshListener

/**
 * RecyclerView that refreshes when pulled down at its top (a header line tells the state) and asks for
 * more when scrolled to its end. The listener's calls end with setRefreshComplete/Fail and
 * setLoadMoreComplete/Fail.
 */
open class PullToRefreshRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var listener: PullToRefreshListener? = null
    private var pullRefreshEnabled = true
    private var loadingMoreEnabled = true
    private var refreshing = false
    private var loadingMore = false

    // height of the header above the first item, in px
    private var headerHeight = 0
    /**
     * In px: the pull needed to refresh, and the header height held while refreshing.
     */
    private val triggerHeight = 60.dp2px(context)
    /**
     * -1 means no gesture in progress; a move with no down before it starts from its own position.
     */
    private var lastY = -1f
    private var headerText = ""
    private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * context.resources.displayMetrics.scaledDensity
        color = 0xFF666666.toInt()
    }
    private var animator: ValueAnimator? = null

    init {
        init()
    }

    protected open fun init() {
        // Items keep drawing inside the top padding that serves as the header.
        clipToPadding = false
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, and none while loading more or refreshing.
                if (dy <= 0 || !loadingMoreEnabled || loadingMore || refreshing) return
                val lm = layoutManager as? LinearLayoutManager ?: return
                // With no adapter or no items the bound is -1, which any returned position meets.
                if (lm.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 1) {
                    loadingMore = true
                    listener?.onLoadMore()
                }
            }
        })
    }

    fun setPullToRefreshListener(listener: PullToRefreshListener?) {
        this.listener = listener
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        pullRefreshEnabled = enabled
    }

    fun setLoadingMoreEnabled(enabled: Boolean) {
        loadingMoreEnabled = enabled
    }

    /** Refreshes from code, showing the header as a pull would, and scrolls back to the top. */
    fun onRefresh() {
        if (refreshing) return
        scrollToPosition(0)
        startRefresh()
        listener?.onRefresh()
    }

    /** Refreshes from code without the header and without moving the list (the listener's onChat). */
    fun onRefreshNo() {
        // Sets no refreshing state and shows no header, so a later setRefreshComplete only clears
        // the flag.
        listener?.onChat()
    }

    fun setRefreshComplete() = endRefresh("刷新完成")

    fun setRefreshFail() = endRefresh("刷新失败")

    fun setLoadMoreComplete() {
        loadingMore = false
    }

    fun setLoadMoreFail() {
        loadingMore = false
    }

    /**
     * Cancels after removing the listeners, so the header stays at whatever height it had reached.
     */
    fun removeAnimatorUpdateListeners() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    private fun startRefresh() {
        refreshing = true
        headerText = "正在刷新…"
        animateHeaderTo(triggerHeight)
    }

    private fun endRefresh(text: String) {
        refreshing = false
        // A closed header stays closed, so the result text shows only while it animates shut.
        if (headerHeight > 0) {
            headerText = text
            animateHeaderTo(0)
        }
    }

    private fun setHeaderHeight(height: Int) {
        headerHeight = height
        setPadding(paddingLeft, height, paddingRight, paddingBottom)
        invalidate()
    }

    private fun animateHeaderTo(target: Int) {
        removeAnimatorUpdateListeners()
        animator = ValueAnimator.ofInt(headerHeight, target).apply {
            duration = 250
            addUpdateListener { setHeaderHeight(it.animatedValue as Int) }
            start()
        }
    }

    private val atTop: Boolean
        get() = !canScrollVertically(-1)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // During a refresh touches go straight to scrolling and the header stays open.
        if (!pullRefreshEnabled || refreshing) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = e.rawY
            MotionEvent.ACTION_MOVE -> {
                if (lastY < 0) lastY = e.rawY
                val dy = e.rawY - lastY
                lastY = e.rawY
                // Upward moves still shrink an open header, so the pull can be pushed back before
                // release; a 40 px move adds 20 px.
                if (atTop && (dy > 0 || headerHeight > 0)) {
                    // half the finger's distance, so the pull feels heavy
                    setHeaderHeight((headerHeight + dy / 2).toInt().coerceAtLeast(0))
                    headerText = if (headerHeight >= triggerHeight) "释放立即刷新" else "下拉刷新"
                    if (headerHeight > 0) return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastY = -1f
                // Release at or past the trigger refreshes; any smaller open header animates back
                // to 0 without calling the listener.
                if (headerHeight >= triggerHeight) {
                    startRefresh()
                    listener?.onRefresh()
                } else if (headerHeight > 0) {
                    animateHeaderTo(0)
                }
            }
        }
        return super.onTouchEvent(e)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (headerHeight > 0) {
            // Centres the text vertically in the header: ascent is negative, so this is the
            // header's midline plus half the glyph height.
            val y = headerHeight / 2f - (headerPaint.descent() + headerPaint.ascent()) / 2f
            canvas.drawText(headerText, width / 2f, y, headerPaint)
        }
    }
}
