package com.example.recordevent.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each cell of a grid of [spanCount] columns the given margins. Without [includeHorizontalEdge]
 * the outer columns get no margin on the grid's left and right edge; without [includeVerticalEdge] the
 * first and last rows get none on its top and bottom edge.
 */
class GridLayoutMarginDecoration(
    private val spanCount: Int,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val includeHorizontalEdge: Boolean,
    private val includeVerticalEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter, count is 0 and lastRow works out to 0.
        val count = parent.adapter?.itemCount ?: 0
        // This assumes one column per item, filled row by row. With spanCount 3 and 7 items,
        // lastRow is 2, and position 5 is column 2 of row 1.
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (count - 1) / spanCount
        outRect.left = if (!includeHorizontalEdge && column == 0) 0 else left
        outRect.right = if (!includeHorizontalEdge && column == spanCount - 1) 0 else right
        outRect.top = if (!includeVerticalEdge && row == 0) 0 else top
        outRect.bottom = if (!includeVerticalEdge && row == lastRow) 0 else bottom
    }
}
