/*
 * Edit text whose end compound drawable acts as a clear button. A text watcher and a focus
 * listener both call updateCloseBtn, which sets or removes the drawable. onTouchEvent treats a
 * release over it as a tap that empties the field, and that empty text then hides the button
 * through the watcher.
 */
package com.example.recordevent.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An edit text that, while it is focused and holds text, shows a close button at its end that clears it.
 */
open class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var enableCloseBtn = true
    /**
     * The drawable is sized to 1.2 times the text size, e.g. 48 px for 40 px text. The bounds must
     * be set because setCompoundDrawablesRelative draws with the bounds a drawable already has.
     */
    private val closeDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (textSize * 1.2f).toInt()
            setBounds(0, 0, size, size)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateCloseBtn()
            override fun afterTextChanged(s: Editable?) {}
        })
        setOnFocusChangeListener { _, _ -> updateCloseBtn() }
    }

    fun setEnableCloseBtn(enable: Boolean) {
        enableCloseBtn = enable
        updateCloseBtn()
    }

    private fun updateCloseBtn() {
        val show = enableCloseBtn && hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are passed back unchanged, so only the end one
        // changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) closeDrawable else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val close = compoundDrawablesRelative[2]
        if (close != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - close.bounds.width()) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
