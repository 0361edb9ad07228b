/*
 * Generic RecyclerView adapter base: it inflates layoutResId for every holder and keeps the
 * current list. Each item click is wrapped so that it reports the holder's current adapter
 * position.
 */
package com.example.recordevent.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list of data: subclasses give the item layout, make the holder and bind one datum.
 * A null list (a failed load) shows as empty.
 */
abstract class CommonStateSupportAdapter<DATUM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract val layoutResId: Int

    abstract fun createMyViewHolder(itemView: View): VH

    abstract fun bindMyViewHolder(holder: VH, position: Int, datum: DATUM)

    private var items: List<DATUM> = emptyList()

    val data: List<DATUM>
        get() = items

    private var onItemClick: ((position: Int, datum: DATUM?) -> Unit)? = null

    /**
     * setData only swaps the list; a notify call must follow for the view to update.
     */
    fun setData(data: List<DATUM>?) {
        items = data ?: emptyList()
    }

    fun setOnItemClick(onItemClick: ((position: Int, datum: DATUM?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createMyViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val datum = items[position]
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a moved item reports its current index.
            // NO_POSITION, as during a removal, drops the click, and getOrNull returns null for an
            // index past the end.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick?.invoke(index, items.getOrNull(index))
        }
        bindMyViewHolder(holder, position, datum)
    }
}
