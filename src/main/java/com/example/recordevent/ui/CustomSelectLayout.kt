/*
 * A FrameLayout that inflates a label-over-list layout into itself and shows the cs_labelText XML
 * attribute in the label; callers fill the exposed RecyclerView themselves.
 */
package com.example.recordevent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R

class CustomSelectLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val tvLabel: TextView by lazy { findViewById(R.id.tvLabel) }
    private var labelText:String=""
        set(value) {
            field=value
            tvLabel.text=value
        }
    val rv: RecyclerView by lazy { findViewById(R.id.rv) }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_select,this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectLayout)
        val labelText = a.getString(R.styleable.CustomSelectLayout_cs_labelText)
        // This runs after the inflate above because the setter reaches tvLabel through a lazy
        // findViewById, which finds nothing before the layout exists; a missing attribute becomes
        // an empty label.
        this.labelText = labelText ?: ""
        a.recycle()
    }

}
