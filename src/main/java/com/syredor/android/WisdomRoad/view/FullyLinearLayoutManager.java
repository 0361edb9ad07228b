package com.syredor.android.WisdomRoad.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager that measures all its rows, so a wrap_content RecyclerView (e.g. inside
 * a scrolling parent) takes the full height of its list: RecyclerView's auto-measure does that.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        // Orientation is always vertical and never reversed; no constructor takes either setting.
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
