package com.example.recordevent.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view of the module's custom layouts.
 */
open class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

/**
 * Draws the text with a synthetic bold stroke (for fonts without a bold face).
 */
fun TextView.setFakeBold(fakeBold: Boolean) {
    /**
     * Changing the paint alone doesn't redraw the view, hence the invalidate.
     */
    paint.isFakeBoldText = fakeBold
    invalidate()
}
