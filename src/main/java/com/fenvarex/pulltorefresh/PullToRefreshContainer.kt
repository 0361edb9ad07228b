/*
 * Turns the single child declared inside this view in XML into the only row of a vertical list, so
 * the inherited pull-to-refresh handling applies to ordinary static content. init turns off
 * load-more and installs a linear layout manager. onFinishInflate then moves the child into a
 * one-item adapter.
 */
package com.fenvarex.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

class PullToRefreshContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    PullToRefreshRecyclerView(context, attrs) {


    lateinit var contentView: View
        private set

    override fun init() {
        super.init()
        setLoadingMoreEnabled(false)
        layoutManager = LinearLayoutManager(context)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        contentView = getChildAt(0)
        (contentView.parent as ViewGroup).removeView(contentView)
        val adapter = PullToRefreshContainerAdapter(contentView)
        this.adapter = adapter
        adapter.notifyDataSetChanged()

    }


}
