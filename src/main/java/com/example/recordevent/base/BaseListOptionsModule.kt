/*
 * Fills a RecyclerView grid with selectable options and tracks which ones are selected. The grid
 * is built only after the subclass's updateStrings calls its callback. At that point each option
 * becomes a CommonOptionDatum, the first selection comes from getInitialSelectedIndex, and the
 * adapter, layout manager and spacing are attached. After that first fill, and again after every
 * click, onOptionUpdated receives the whole data list. In single-select mode, lastClickedOption is
 * the state that carries the current choice from one click to the next.
 */
package com.example.recordevent.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.recordevent.R
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.ui.CommonOptionAdapter
import com.example.recordevent.common.ui.CommonOptionDatum
import com.example.recordevent.common.ui.GridLayoutMarginDecoration
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx

abstract class BaseListOptionsModule<V : IBaseView, OPTION>(
    private val rvFinder: () -> RecyclerView,
    spanCount: Int,
    private val multiSelect: Boolean = false,
    var options: List<OPTION>?,
    private val option2String: (OPTION) -> String,
    private val getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null
) : BaseModule<V>() {
    /**
     * Created once and kept for the module's lifetime, so a later onAttach reuses the same adapter
     * instance.
     */
    internal val adapter = CommonOptionAdapter<OPTION>()
    /**
     * Points to the option currently chosen in single-select mode and is null when nothing is
     * chosen. Multi-select clicks never update it.
     */
    internal var lastClickedOption: CommonOptionDatum<OPTION>? = null
    private val layoutManager = GridLayoutManager(ApplicationHolder.application, spanCount)
    private val margin = R.dimen._2dp.dimenPx
    /**
     * The same 2dp pixel margin is used for all four spacing arguments.
     */
    private val itemDecoration =
        GridLayoutMarginDecoration(spanCount, margin, margin, margin, margin, true, false)

    /**
     * Receives every item, selected or not, so a listener must filter on selected itself.
     */
    var onOptionUpdated: ((List<CommonOptionDatum<OPTION>>) -> Unit)? = null

    override fun onAttach(view: V) {
        super.onAttach(view)

        val rv = rvFinder()
        // Everything below is deferred until the subclass calls onSuccess; if it never does, the
        // list stays unset.
        updateStrings {
            var lastClickedIndex: Int? = null
            adapter.setData(
                options?.mapIndexed { i, v ->
                    val s = option2String(v)
                    // getInitialSelectedIndex is called once per item. If it returns 2 for [A, B,
                    // C], only C is selected and lastClickedIndex becomes 2. A return of -1 or any
                    // out-of-range index selects nothing.
                    val selected = options?.let { options ->
                        if (getInitialSelectedIndex?.invoke(options) == i) {
                            true.also { lastClickedIndex = i }
                        } else {
                            false
                        }
                    } ?: false

                    CommonOptionDatum(v, s, selected)
                } ?: emptyList()
            )

            // Keeps the initial selection in lastClickedOption so the first single-select click
            // can clear it.
            lastClickedOption = lastClickedIndex?.let { this@BaseListOptionsModule.adapter.data[it] }

            // Guards against adding a second margin decoration when the module is attached again
            // to a RecyclerView that already has one.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(itemDecoration)
            }

            rv.adapter = adapter
            rv.layoutManager = layoutManager
            adapter.onItemClick = { _, _, option ->
                if (multiSelect) {
                    option.selected = !option.selected
                } else {
                    // Single selection: clear the previous choice before marking the new one
                    lastClickedOption?.selected = false
                    lastClickedOption = option
                    option.selected = true
                }
                adapter.notifyDataSetChanged()

                onOptionUpdated?.invoke(adapter.data)
            }
            adapter.notifyDataSetChanged()

            onOptionUpdated?.invoke(adapter.data)
        }
    }

    /**
     * The subclass must call onSuccess once its display strings are ready.
     */
    abstract fun updateStrings(onSuccess: () -> Unit)

    /**
     * Returns the underlying options of the selected items in adapter order, or an empty list when
     * none are selected.
     */
    private fun getSelectedOptions(): List<OPTION> {
        return adapter.data.filter { it.selected }.map { it.option }
    }
}
