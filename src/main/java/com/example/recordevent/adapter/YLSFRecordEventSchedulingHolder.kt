/*
 * Caches a row's title text, type text and paged-list RelativeLayout, each found by id once when
 * the holder is created.
 */
package com.example.recordevent.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.recordevent.R

class YLSFRecordEventSchedulingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.tv_title)
    val tvType: TextView = itemView.findViewById(R.id.tv_type)
    val rel: RelativeLayout = itemView.findViewById(R.id.rel_paged_list)
}
