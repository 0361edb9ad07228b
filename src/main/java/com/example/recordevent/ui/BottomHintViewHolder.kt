package com.example.recordevent.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R

/**
 * Holds one hint row and finds its text view once, when the holder is created.
 */
class BottomHintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv: TextView = itemView.findViewById(R.id.tv)

}
