/*
 * Caches one paged-list row's title, type label and background layout, found by id once at
 * creation so every rebind reuses them.
 */
package com.example.recordevent.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R

class RecordEventSchedulingHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {

    val textView: TextView = itemView.findViewById(R.id.tv_title)
    val tvType: TextView =itemView.findViewById(R.id.tv_type)
    val rel: RelativeLayout=itemView.findViewById(R.id.rel_paged_list)

}
