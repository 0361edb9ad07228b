/*
 * Serves one fixed view as the sole item of a RecyclerView. The item count is always 1 and the
 * holder just wraps the given view, so binding has nothing to do.
 */
package com.fenvarex.pulltorefresh

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PullToRefreshContainerAdapter(private val contentView:View) :
    RecyclerView.Adapter<PullToRefreshContainerViewHolder>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PullToRefreshContainerViewHolder {
        // Each call wraps the same view instance, which works only while a single holder is ever
        // needed.
        return PullToRefreshContainerViewHolder(contentView);
    }

    override fun onBindViewHolder(holder: PullToRefreshContainerViewHolder, position: Int) {

    }


}
