/*
 * List-options module whose options are fixed at construction, so updateStrings has nothing to
 * load and reports success at once.
 */
package com.example.recordevent.base

import androidx.recyclerview.widget.RecyclerView

class LocalListOptionsModule<V: IBaseView, OPTION>(
    rvFinder: () -> RecyclerView, spanCount: Int, multiSelect: Boolean = false,
    options: List<OPTION>,
    option2String: (OPTION) -> String,
    getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null) :
    BaseListOptionsModule<V, OPTION>(rvFinder, spanCount, multiSelect, options,
        option2String, getInitialSelectedIndex) {

    override fun updateStrings(onSuccess: () -> Unit) {
        onSuccess()
    }
}
