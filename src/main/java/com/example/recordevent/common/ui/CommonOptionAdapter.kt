/*
 * Option adapter built on CommonStateSupportAdapter: it shows each datum's text and copies its
 * selected flag onto both the cell and its text view, so selector-based backgrounds and colors
 * follow it.
 */
package com.example.recordevent.common.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R

/**
 * Grid cells of options; a selected option is drawn in the selected state. Clicks go to [onItemClick].
 */
class CommonOptionAdapter<O> : CommonStateSupportAdapter<CommonOptionDatum<O>, CommonOptionAdapter.OptionViewHolder>() {

    var onItemClick: ((position: Int, view: View, datum: CommonOptionDatum<O>) -> Unit)? = null

    override val layoutResId: Int = R.layout.layout_common_option_item

    override fun createMyViewHolder(itemView: View) = OptionViewHolder(itemView)

    override fun bindMyViewHolder(holder: OptionViewHolder, position: Int, datum: CommonOptionDatum<O>) {
        holder.tv.text = datum.string
        holder.itemView.isSelected = datum.selected
        holder.tv.isSelected = datum.selected
        // This replaces the item click listener the base class set just before, so clicks reach
        // onItemClick with the position from bind time.
        holder.itemView.setOnClickListener { onItemClick?.invoke(position, it, datum) }
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv)
    }
}
