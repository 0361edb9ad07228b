/*
 * Options module over an in-memory list. updateStrings recomputes the strings and index, pushes
 * them into any open dialog, and then calls onSuccess.
 */
package com.example.recordevent.base

class LocalOptionsModule<V: IBaseView, OPTION>(
        options: List<OPTION>?,
        option2String: (OPTION) -> String, getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null) :
    BaseOptionsModule<V, OPTION>(options, option2String, getInitialSelectedIndex) {

    override fun updateStrings(onSuccess: () -> Unit) {
        calculateStrings()
        dialog?.updateStrings(strings, lastSelectedIndex)

        onSuccess()
    }
}
