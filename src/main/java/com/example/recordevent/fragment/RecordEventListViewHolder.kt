/*
 * Keeps one list row's text views, each looked up by id once when the holder is built, so binding
 * code can set them directly without searching the row layout again.
 */
package com.example.recordevent.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R

class RecordEventListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvStatus: TextView = itemView.findViewById<TextView>(R.id.tvStatus)
    val tvRoadAndDirection: TextView = itemView.findViewById<TextView>(R.id.tvRoadAndDirection)
    val tvPile: TextView = itemView.findViewById<TextView>(R.id.tvPile)
    val tvTime: TextView = itemView.findViewById<TextView>(R.id.tvTime)
    val tvEvent: TextView = itemView.findViewById<TextView>(R.id.tvEvent)
    /**
     * Unlike the fields above, this field and the two below are var, so each can be pointed at a
     * different view after construction.
     */
    var  tvBlock: TextView = itemView.findViewById<TextView>(R.id.tvBlock)
    var  tvEventDone: TextView = itemView.findViewById<TextView>(R.id.tvEventDone)
    var tvMain: TextView = itemView.findViewById<TextView>(R.id.tv_main)
}
