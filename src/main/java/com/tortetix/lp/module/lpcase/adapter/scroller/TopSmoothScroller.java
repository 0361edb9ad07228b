/*
 * Smooth scroller that ends each scroll with the target item lined up at the start of the list.
 */
package com.tortetix.lp.module.lpcase.adapter.scroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        //固定滚动到item的顶部
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        // -1 is the value of SNAP_TO_START, so horizontal scrolls line up at the start too.
        return -1;
    }
}
