/*
 * Holds a single-choice selection over a list of options and lets the user change it in a
 * bottom-sheet dialog. Subclasses implement updateStrings to refresh the display strings and then
 * run its callback, which onAttach uses to report the current choice through onOptionConfirmed.
 * Confirming in the dialog sets the index and marks it as manual, so later calculateStrings calls
 * keep it.
 */
package com.example.recordevent.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BaseOptionsModule<V: IBaseView, OPTION>(
    protected var options: List<OPTION>? = null, val
    option2String: (OPTION) -> String, private
    val getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null
) : BaseModule<V>() {
    private var everManuallyConfirmed = false

    var onOptionConfirmed : ((Int, OPTION?, List<OPTION>?) -> Unit)? = null
    protected var lastSelectedIndex = -1
    protected var strings: List<String>? = null

    protected fun calculateStrings() {
        strings = options?.map { option2String(it) }
        val index = getInitialSelectedIndex?.invoke(options ?: emptyList())
        // Before any confirmation, the initial-index function decides, unless it returns -1 or is
        // absent; either case keeps the previous index.
        lastSelectedIndex = if (everManuallyConfirmed) lastSelectedIndex
            else index?.takeIf { it != -1 } ?: lastSelectedIndex
    }

    override fun onAttach(view: V) {
        super.onAttach(view)

        updateStrings {
            onOptionConfirmed?.invoke(lastSelectedIndex, options?.getOrNull(lastSelectedIndex), options)
        }
    }

    protected var dialog: OptionsBottomSheetDialog? = null

    fun showOptionsDialog() {
        val activity = view?.hostActivity ?: return
        // Only one dialog can be open at a time; the dismiss listener clears this field so the
        // dialog can open again.
        if (dialog != null) return

        dialog = OptionsBottomSheetDialog(activity).apply {
            val behavior = BottomSheetBehavior.from(root.parent as View)
            setOnShowListener {
                behavior.peekHeight = root.height
                dialog?.updateStrings(strings, lastSelectedIndex)
            }
        }
        dialog?.setUpOkAction { position, value ->
            everManuallyConfirmed = true
            lastSelectedIndex = position
            onOptionConfirmed?.invoke(position, options?.getOrNull(position), options)
            dialog?.dismiss()
        }
        dialog?.setUpCloseAction()
        dialog?.setOnDismissListener {
            dialog = null
        }
        dialog?.show()
    }

    abstract fun updateStrings(onSuccess: () -> Unit)
}
