package com.example.recordevent.ui

import android.view.View
import com.example.recordevent.R
import com.example.recordevent.common.ui.CommonStateSupportAdapter

/**
 * Shows a list of strings. Each row is inflated from the bottom-hint item layout into a
 * BottomHintViewHolder, and its text view gets the string at that position.
 */
class BottomHintAdapter : CommonStateSupportAdapter<String, BottomHintViewHolder>() {
    override val layoutResId: Int
        get() = R.layout.layout_custom_input_bottom_hint_item

    override fun createMyViewHolder(itemView: View): BottomHintViewHolder {
        return BottomHintViewHolder(itemView)
    }

    override fun bindMyViewHolder(holder: BottomHintViewHolder, position: Int, datum: String) {
        holder.tv.text = datum
    }

}
