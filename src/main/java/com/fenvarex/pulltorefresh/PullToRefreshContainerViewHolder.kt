/*
 * A plain holder that carries the supplied content view unchanged.
 */
package com.fenvarex.pulltorefresh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PullToRefreshContainerViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView)
