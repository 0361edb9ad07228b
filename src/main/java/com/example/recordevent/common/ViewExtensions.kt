package com.example.recordevent.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Shows (VISIBLE) or removes (GONE) the view.
 */
fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The JVM name keeps this from clashing with the extension, which compiles to the same static
 * setVisible(View, boolean).
 */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * INVISIBLE and GONE both read as false.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * The property setter would also compile to setVisible(View, boolean), hence its own JVM name.
     */
    @JvmName("setVisibleValue")
    set(value) = setVisible(value)

/**
 * Lets touches up to [px] outside the view's bounds reach it, through a TouchDelegate on the parent
 * (one delegate per parent, so the last call on a parent's children wins).
 */
fun View.expandTouchArea(px: Int) {
    // A view without a View parent gets no delegate.
    val parent = parent as? View ?: return
    // Posted so the hit rect is taken after the pending layout. With px 10, a 100×40 view gets a
    // 120×60 touch area.
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-px, -px)
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * The activity the view's context wraps, or null when it wraps none.
 */
fun View.getActivity(): Activity? {
    var context: Context? = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Calls [action] with the new width and height whenever the view's size changes.
 */
fun View.onSizeChanged(action: (width: Int, height: Int) -> Unit) {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            action(right - left, bottom - top)
        }
    }
}

@JvmName("onViewSizeChanged")
fun onSizeChanged(view: View, action: (width: Int, height: Int) -> Unit) = view.onSizeChanged(action)

fun View.resetWidth(px: Int) {
    // A view without layout params is left as it is. Assigning the params back makes the view lay
    // out again.
    val lp = layoutParams ?: return
    lp.width = px
    layoutParams = lp
}

fun View.setPaddingTop(px: Int) {
    setPadding(paddingLeft, px, paddingRight, paddingBottom)
}
